/*
 * Flattens a Throwable and its cause chain into one string, joining each non-null message with
 * "|".
 */
package app.core2;

public class ThrowableUtils {

    /**
     * Recurses down getCause until it reaches null, skipping causes without a message. Example:
     * "a" caused by "b", caused by a message-less error, gives "a|b"; a message-less top with
     * cause "b" gives "|b".
     */
    public static void appendCauses(Throwable e, StringBuilder sb) {
        Throwable cause = e == null? null : e.getCause();
        if (cause == null) {
            return;
        }
        if (cause.getMessage() != null) {
            sb.append("|");
            sb.append(cause.getMessage());
        }
        appendCauses(cause, sb);
    }

    public static String getMessage(Throwable e) {
        return buildMessage(e);
    }

    /**
     * A null Throwable gives an empty string.
     */
    public static String buildMessage(Throwable e) {
        StringBuilder sbMsg = new StringBuilder();
        if (e != null) {
            if (e.getMessage() != null) {
                sbMsg.append(e.getMessage());
            }
        }
        appendCauses(e, sbMsg);
        return sbMsg.toString();
    }

}
