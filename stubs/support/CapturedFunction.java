package support;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the captured lambda class that app.functional.ModeSequence requires for its
 * modes other than 2 (the take-while predicate): a Function1 marked as such.
 */
public interface CapturedFunction extends Function1 {
}
