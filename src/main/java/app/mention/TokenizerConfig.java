/*
 * Holds the settings MentionTokenizer reads: line break, terminators, trigger symbols, minimum
 * mention length and word limit. Instances come only from Builder. Its defaults are the platform
 * line separator, a minimum length of 4, one word, "@" as the trigger, and space, period and line
 * separator as terminators.
 */
package app.mention;

public class TokenizerConfig {
    public final String lineBreak;
    public final String terminators;
    public final String triggerSymbol;
    /**
     * Unlike the three strings, these two fields are not final and can be changed on a built
     * config.
     */
    public int maxWords;
    public int minLength;

    private TokenizerConfig(String lineBreak, int minLength, int maxWords, String triggerSymbol, String terminators) {
        this.lineBreak = lineBreak;
        this.minLength = minLength;
        this.maxWords = maxWords;
        this.triggerSymbol = triggerSymbol;
        this.terminators = terminators;
    }

    public static class Builder {
        private String lineBreak = System.getProperty("line.separator");
        private int minLength = 4;
        private int maxWords = 1;
        private String triggerSymbol = "@";
        private String terminators = " ." + System.getProperty("line.separator");

        public TokenizerConfig build() {
            return new TokenizerConfig(this.lineBreak, this.minLength, this.maxWords, this.triggerSymbol, this.terminators);
        }
    }
}
