/*
 * Fills placeholders in Adventure text components and applies color markup, each method returning
 * the result of replaceText. format fills each "$" with the arguments in turn, formatOrder fills
 * "$(n)" with the argument at index n, and both share getReplacement to turn an argument into the
 * replacement. color applies the prebuilt colorConfig.
 */
package fg.fpc.util;

import java.util.function.BiFunction;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.TextReplacementConfig;
import net.kyori.adventure.text.format.NamedTextColor;

public final class ComponentUtil {
    private static final Pattern formatPattern = Pattern.compile("\\$");
    /**
     * The digits between the parentheses are the zero-based argument index.
     */
    private static final Pattern formatOrderPattern = Pattern.compile("\\$\\((\\d++)\\)");
    // Colors text written as "&(code)text" up to the next '&'; unknown codes become gray
    private static final TextReplacementConfig colorConfig = TextReplacementConfig.builder()
            .match("&\\((\\w++)\\)([^&]++)")
            .replacement((match, builder) -> {
                NamedTextColor color;
                switch (match.group(1)) {
                    case "a" -> color = NamedTextColor.AQUA;
                    case "bl" -> color = NamedTextColor.BLACK;
                    case "b" -> color = NamedTextColor.BLUE;
                    case "da" -> color = NamedTextColor.DARK_AQUA;
                    case "db" -> color = NamedTextColor.DARK_BLUE;
                    case "dgr" -> color = NamedTextColor.DARK_GRAY;
                    case "dg" -> color = NamedTextColor.DARK_GREEN;
                    case "dp" -> color = NamedTextColor.DARK_PURPLE;
                    case "dr" -> color = NamedTextColor.DARK_RED;
                    case "gd" -> color = NamedTextColor.GOLD;
                    case "g" -> color = NamedTextColor.GREEN;
                    case "lp" -> color = NamedTextColor.LIGHT_PURPLE;
                    case "r" -> color = NamedTextColor.RED;
                    case "w" -> color = NamedTextColor.WHITE;
                    case "y" -> color = NamedTextColor.YELLOW;
                    default -> color = NamedTextColor.GRAY;
                }
                // Only the captured text is kept, so the "&(code)" marker is dropped: "&(r)Hi"
                // becomes red "Hi". A marker with no text after it does not match.
                return Component.text(match.group(2), color);
            })
            .build();

    public static Component format(Component component, Object... format) {
        return component.replaceText(builder -> builder.match(formatPattern)
                .replacement(new BiFunction<MatchResult, TextComponent.Builder, ComponentLike>() {
                    // Each format call gets a new counter, which advances across every "$" match
                    // in the component, so "$ vs $" with ("A", "B") gives "A vs B".
                    int index;

                    @Override
                    public ComponentLike apply(MatchResult match, TextComponent.Builder builder) {
                        return getReplacement(builder, format, index++);
                    }
                }));
    }

    public static Component formatOrder(Component component, Object... format) {
        return component.replaceText(builder -> builder.match(formatOrderPattern)
                .replacement((match, bld) -> getReplacement(bld, format, Integer.parseInt(match.group(1)))));
    }

    // Placeholders without a matching argument are left as they are
    private static ComponentLike getReplacement(TextComponent.Builder builder, Object[] format, int index) {
        // The unchanged builder still holds the matched text. Component arguments are inserted
        // whole, and any other value as its toString content.
        return index >= format.length ? builder :
                format[index] instanceof ComponentLike component ? component : builder.content(format[index].toString());
    }

    public static Component color(Component component) {
        return component.replaceText(colorConfig);
    }
}
