/*
 * Hook run before each tab completion, given the manager's groups.
 */
package fg.fpc.command;

public interface PreTabCompleter {
    void onPreTabComplete(Group[] groups);
}
