/*
 * Dotted command path, stored as trimmed, lowercased nodes, used to match typed arguments against
 * parsed subcommands either by prefix or by a partly typed last node.
 */
package fg.fpc;

import java.util.Arrays;

public class Path {
    public static final Path empty = new Path(new String[0]);

    private final String[] nodes;

    /**
     * Each node is trimmed and lowercased, so matching ignores case and surrounding spaces.
     */
    public Path(String[] nodes) {
        this.nodes = new String[nodes.length];
        for(int i = 0; i < nodes.length; ++i) {
            this.nodes[i] = nodes[i].trim().toLowerCase();
        }
    }

    /**
     * A null string gives the empty path.
     */
    public Path(String path, String regex) {
        this(path != null ? path.split(regex) : new String[] {});
    }

    public Path(String path) {
        this(path, "\\.");
    }

    public Path append(String string) {
        String[] appended = Arrays.copyOf(nodes, nodes.length + 1);
        appended[nodes.length] = string;
        return new Path(appended);
    }

    public String getLast() {
        // Needs at least one node.
        return nodes[nodes.length - 1];
    }

    public int getLength() {
        return nodes.length;
    }

    /**
     * True when the first length nodes are equal; both paths need at least that many nodes.
     */
    public boolean compare(Path path, int length) {
        for(int i = 0; i < length; ++i) {
            if(!path.nodes[i].equals(nodes[i])) return false;
        }
        return true;
    }

    public boolean isInNode(Path path) {
        // True when path is a prefix of this one: "a.b" is in "a.b.c", and the empty path is in
        // every path.
        return path.nodes.length <= nodes.length && compare(path, path.nodes.length);
    }

    public boolean startsWith(Path path) {
        int length = nodes.length - 1;
        // Needs the same length, equal nodes except the last, and this path's last node starting
        // with the other's: "give.item" starts with "give.it".
        return nodes.length == path.nodes.length && nodes.length > 0 && compare(path, length) && nodes[length].startsWith(path.nodes[length]);
    }

    @Override
    public String toString() {
        if(nodes.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        for(String str : nodes) builder.append(str).append('.');
        return builder.substring(0, builder.length() - 1);
    }

    public boolean equals(Path path) {
        return path.nodes.length == nodes.length && compare(path, nodes.length);
    }
}
