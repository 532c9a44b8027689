/*
 * Builds styled text by appending pieces to one SpannableStringBuilder. After each piece, the
 * builder remembers that piece's range in start and length. Each style method, except the
 * explicit-range click method, applies a span over that range, so it must follow the text call it
 * targets. build wraps the buffer in a SpannableHelper and returns that same buffer.
 */
package app.util2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

public class SpannableHelper {
  
  public final SpannableStringBuilder spannable;
  
  public SpannableHelper(Builder builder) {
    // Shares the builder's buffer, so later Builder calls still change a Spannable that build has
    // already returned.
    this.spannable = builder.spannableBuilder;
  }
  
  public final SpannableStringBuilder getSpannable() {
    return spannable;
  }
  
  public static final class Builder {
    
    public final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
    
    /**
     * start and length give the range of the most recently appended text.
     */
    public int start;
    
    public int length;
    
    public Spannable build() {
      return new SpannableHelper(this).getSpannable();
    }
    
    public Builder text(CharSequence text) {
      // Null or empty text throws, so a zero-length range occurs only before the first text call,
      // when start and length are both 0.
      if (TextUtils.isEmpty(text)) {
        throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
      }
      
      // Example: appending "Hi" then "there" leaves start 2 and length 5, so a following underline
      // covers indices 2 to 7.
      start = spannableBuilder.length();
      length = text.length();
      spannableBuilder.append(text);
      return this;
    }
    
    public Builder underline() {
      final UnderlineSpan span = new UnderlineSpan();
      // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted later at its edges.
      spannableBuilder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return this;
    }
    
    public Builder setForegroundColor(int color) {
      final ForegroundColorSpan span = new ForegroundColorSpan(color);
      spannableBuilder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return this;
    }
    
    public Builder setTextAppearance(Context context, int appearanceId) {
      final TextAppearanceSpan span = new TextAppearanceSpan(context, appearanceId);
      spannableBuilder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return this;
    }
    
    /**
     * These parameters shadow the fields: start and end are absolute offsets in the whole buffer,
     * not relative to the last piece.
     */
    public Builder setClickSpanRange(ClickableSpan span, int start, int end) {
      spannableBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return this;
    }
    
    public Builder setClickSpan(ClickableSpan span) {
      spannableBuilder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return this;
    }
  }
}
