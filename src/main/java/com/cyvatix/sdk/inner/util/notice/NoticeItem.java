/*
 * Holds one notice's content string exactly as the caller passes it in.
 */
package com.cyvatix.sdk.inner.util.notice;

public class NoticeItem {
    private final String content;

    public NoticeItem(String content) {
        this.content = content;
    }

    /**
     * The notice as HTML.
     */
    public String getContent() {
        return content;
    }
}
