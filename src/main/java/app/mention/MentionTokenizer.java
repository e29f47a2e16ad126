/*
 * Finds where an @-style mention starts and ends in edited text, and decides whether the text
 * between those points counts as a mention. The trigger symbols, terminators, line break, minimum
 * length and word limit all come from TokenizerConfig. findMentionStart and findMentionEnd scan
 * outward from the cursor. They never pass the limits set by getPrevBoundary and getNextBoundary,
 * which stop at an existing MentionSpan or at the configured line break. isValidMention then
 * judges the text between the two offsets. Trigger detection walks backward through
 * findTriggerChar, and a trigger counts only when it starts the text or directly follows a
 * terminator.
 */
package app.mention;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import app.span.MentionSpan;
import app.tokenizer.Tokenizer;

public class MentionTokenizer implements Tokenizer {
    /**
     * Every check reads this shared config. Its maxWords and minLength fields are not final, so a
     * change made after construction takes effect on the next call.
     */
    private final TokenizerConfig config;

    public MentionTokenizer(TokenizerConfig config) {
        this.config = config;
    }

    @Override
    public boolean isEndChar(char c) {
        // A character is a terminator when it appears anywhere in the terminators string. With the
        // Builder defaults, that means a space, a period or the line separator.
        String str = this.config.terminators;
        for (int i = 0; i < str.length(); i++) {
            if (c == str.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValidMention(Spanned text, int start, int end) {
        boolean z;
        CharSequence subSequence = text.subSequence(start, end);
        if (TextUtils.isEmpty(subSequence)) {
            return false;
        }
        int i = this.config.minLength;
        boolean containsEndChar = containsEndChar(subSequence);
        boolean containsTrigger = containsTrigger(subSequence);
        // A single word that contains the trigger symbol is accepted as soon as the trigger is typed
        if (!containsEndChar && containsTrigger) {
            if (!isTriggerChar(subSequence.charAt(0))) {
                return false;
            }
            // isAtWordStart looks at the whole text before end, not only the subsequence. It
            // judges the last trigger before end, which is not the leading one when the word holds
            // two triggers.
            if (!isAtWordStart(text, end)) {
                return false;
            }
            if (subSequence.length() == 1) {
                return true;
            }
            return Character.isLetterOrDigit(subSequence.charAt(1));
        } else if (subSequence.length() < i) {
            return false;
        } else {
            if (!containsEndChar) {
                return isWordAt(subSequence, i, 0);
            }
            if (containsTrigger) {
                if (isAtWordStart(text, end) && isTriggerChar(subSequence.charAt(0)) && Character.isLetterOrDigit(subSequence.charAt(1))) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            }
            // Without a trigger, multi-word text needs its first or its last minLength characters
            // to be all letters or digits. With minLength 4, "hi there" passes because of "here",
            // while "hi yo" fails both checks.
            if (isWordAt(subSequence, i, 0) || isWordAt(subSequence, i, subSequence.length() - i)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean isTriggerChar(char c) {
        String str = this.config.triggerSymbol;
        for (int i = 0; i < str.length(); i++) {
            if (c == str.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int findMentionEnd(Spanned text, int cursor) {
        // The scan moves forward to the first terminator before the next boundary. If there is
        // none, it returns the boundary itself. A negative cursor skips the loop and is returned
        // unchanged. Example: for "@ann bob" with the cursor at 1, the result is 4, the space.
        int end = getNextBoundary(text, cursor);
        while (cursor >= 0 && cursor < end) {
            if (isEndChar(text.charAt(cursor))) {
                return cursor;
            }
            cursor++;
        }
        return cursor;
    }

    @Override
    public int findMentionStart(Spanned text, int cursor) {
        int start = getPrevBoundary(text, cursor);
        int i = cursor;
        // When a qualifying trigger lies behind the cursor, the start is that trigger's offset. It
        // is the first trigger at a word start found walking back to the boundary. Example: "hi
        // @ann" with the cursor at 7 gives 3. The method returns -1 only when no such trigger is
        // found.
        if (isTriggerAt(text, cursor)) {
            for (int i2 = cursor - 1; i2 >= start; i2--) {
                if (isTriggerChar(text.charAt(i2)) && (i2 == 0 || isEndChar(text.charAt(i2 - 1)))) {
                    return i2;
                }
            }
            return -1;
        }
        // Without a trigger, walk back over at most maxWords words
        int i3 = this.config.maxWords;
        // First the cursor moves back to the start of its own word. Each later pass skips one
        // terminator and the word before it, and stops early when it meets two terminators in a
        // row.
        while (i > start && !isEndChar(text.charAt(i - 1))) {
            i--;
        }
        for (int i4 = 0; i4 < i3 - 1; i4++) {
            if (i > start && isEndChar(text.charAt(i - 1))) {
                i--;
            }
            if (i > start && isEndChar(text.charAt(i - 1))) {
                break;
            }
            while (i > start && !isEndChar(text.charAt(i - 1))) {
                i--;
            }
        }
        // Leading terminators and triggers are dropped, so the result points at a word character.
        // Example: "hi there" with the cursor at 8 and maxWords 2 goes back to 0.
        while (i < cursor && (isEndChar(text.charAt(i)) || isTriggerChar(text.charAt(i)))) {
            i++;
        }
        return i;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so null or empty input returns false here and in
     * containsEndChar.
     */
    public boolean containsTrigger(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                if (isTriggerChar(text.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsEndChar(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                if (isEndChar(text.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // Returns the trigger symbol that starts the current mention, or 0 if there is none
    public char findTriggerChar(CharSequence input, int cursor) {
        if (cursor < 0 || cursor > input.length()) {
            return 0;
        }
        // SpannableStringBuilder's constructor copies the spans of a Spanned input, so existing
        // mentions still limit the backward scan.
        int start = getPrevBoundary(new SpannableStringBuilder(input), cursor);
        int numSeenWords = 0;
        // Walking back, the first trigger met decides the result. It counts only if it opens a
        // word, and a trigger inside a word returns 0 at once. Each terminator passed counts as
        // one word, and reaching maxWords gives up. With the default of 1, the trigger must be in
        // the same word as the cursor: "@ann bo" with the cursor at 7 gives 0.
        for (int i = cursor - 1; i >= start; i--) {
            char c = input.charAt(i);
            if (isTriggerChar(c)) {
                if (i == 0 || isEndChar(input.charAt(i - 1))) {
                    return c;
                }
                return 0;
            } else if (isEndChar(c)) {
                numSeenWords++;
                if (numSeenWords == this.config.maxWords) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public boolean isTriggerAt(CharSequence sequence, int cursor) {
        if (findTriggerChar(sequence, cursor) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when all length characters from start exist and are letters or digits. A
     * length of 0 returns true for any start that is in range.
     */
    public boolean isWordAt(CharSequence input, int length, int start) {
        if (start < 0 || start > input.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            int index = start + i;
            if (index >= input.length()) {
                return false;
            }
            if (!Character.isLetterOrDigit(input.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    // Nearest mention span start or line break at or after the cursor
    protected int getNextBoundary(Spanned text, int cursor) {
        // A cursor that is out of range is treated as 0 rather than rejected, here and in
        // getPrevBoundary.
        if (cursor < 0 || cursor > text.length()) {
            cursor = 0;
        }
        int nextBoundary = text.length();
        for (MentionSpan span : (MentionSpan[]) text.getSpans(0, text.length(), MentionSpan.class)) {
            int spanStart = text.getSpanStart(span);
            // Only spans that start at or after the cursor count, and the earliest one wins.
            if (spanStart < nextBoundary && spanStart >= cursor) {
                nextBoundary = spanStart;
            }
        }
        String seq = text.toString().substring(cursor, text.length());
        int lineBreakBoundary = text.length();
        if (seq.contains(this.config.lineBreak)) {
            // indexOf is relative to the substring, so cursor is added back. The boundary is the
            // line break itself, which keeps it out of the mention.
            lineBreakBoundary = seq.indexOf(this.config.lineBreak) + cursor;
        }
        return Math.min(nextBoundary, lineBreakBoundary);
    }

    // Nearest mention span end or position after a line break before the cursor
    protected int getPrevBoundary(Spanned text, int cursor) {
        if (cursor < 0 || cursor > text.length()) {
            cursor = 0;
        }
        int prevBoundary = 0;
        for (MentionSpan span : (MentionSpan[]) text.getSpans(0, text.length(), MentionSpan.class)) {
            int spanEnd = text.getSpanEnd(span);
            // Only spans that end at or before the cursor count, and the latest end wins.
            if (spanEnd > prevBoundary && spanEnd <= cursor) {
                prevBoundary = spanEnd;
            }
        }
        String seq = text.toString().substring(0, cursor);
        int lineBreakBoundary = 0;
        if (seq.contains(this.config.lineBreak)) {
            // Adding 1 puts the boundary one character past the start of the last line break. For
            // a one-character separator, that is the first character of the current line.
            lineBreakBoundary = seq.lastIndexOf(this.config.lineBreak) + 1;
        }
        return Math.max(prevBoundary, lineBreakBoundary);
    }

    // Checks that the last trigger symbol before the anchor begins a word
    protected boolean isAtWordStart(Spanned editable, int anchor) {
        CharSequence subSequence = editable.subSequence(0, anchor);
        // Only the nearest trigger before anchor is judged. If no trigger lies before anchor, the
        // result is false.
        for (int i = anchor - 1; i >= 0 && i < subSequence.length(); i--) {
            if (isTriggerChar(subSequence.charAt(i))) {
                return i == 0 || isEndChar(subSequence.charAt(i - 1));
            }
        }
        return false;
    }
}
