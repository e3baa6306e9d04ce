/*
 * A mutable player list with a mode, tied to usage markers so that tab completion can offer its
 * members or the players outside it. Constructors that take no list start with an empty ArrayList,
 * and the mode defaults to INCLUSIVE.
 */
package fg.fpc.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Group {
    public List<Player> players;
    public GroupMode mode;

    public Group(List<Player> players, GroupMode mode) {
        this.players = players;
        this.mode = mode;
    }

    public Group(List<Player> players) {
        this.players = players;
        mode = GroupMode.INCLUSIVE;
    }

    public Group(GroupMode mode) {
        players = new ArrayList<>();
        this.mode = mode;
    }

    public Group() {
        players = new ArrayList<>();
        mode = GroupMode.INCLUSIVE;
    }
}
