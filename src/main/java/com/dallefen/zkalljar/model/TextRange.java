package com.dallefen.zkalljar.model;

/**
 * This holds a span with its text, but nothing enforces start <= end or that the text length
 * equals end - start.
 */
public final class TextRange {
    private int start;
    private int end;
    private String text;
    /**
     * The arguments s, e and t are stored directly; a null text is allowed.
     */
    public TextRange(int s, int e, String t) { this.start = s; this.end = e; this.text = t; }
    /**
     * Sets the start position of the text range.
     * Updates the start field.
     *
     * @param val The new start position
     */
    private void setStart(int val) { this.start = val; }
    /**
     * Changing the text leaves start and end unchanged, so the span may no longer match the text.
     */
    private void setText(String val) { this.text = val; }
    /**
     * Sets the end position of the text range.
     * Updates the end field.
     *
     * @param val The new end position
     */
    private void setEnd(int val) { this.end = val; }
    /**
     * Gets the start position of the text range.
     * Returns the start field.
     *
     * @return The start position
     */
    private int getStart() { return start; }
    /**
     * Only end and text are readable from outside this class.
     */
    public final int getEnd() { return end; }
    public final String getText() { return text; }
}
