/*
 * Sender kind an executor requires; CONSOLE also accepts the remote console.
 */
package fg.fpc.command;

public enum Sender {
    CONSOLE,
    BLOCK,
    ENTITY,
    PLAYER
}
