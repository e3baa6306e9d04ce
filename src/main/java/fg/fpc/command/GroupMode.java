/*
 * Chooses whether tab completion offers a group's members or the other players.
 */
package fg.fpc.command;

public enum GroupMode {
    INCLUSIVE,
    EXCLUSIVE
}
