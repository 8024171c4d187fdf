/*
 * One comment parsed from the book info reply: the writer's nickname and the text.
 */
package com.teltavik.fkxs.model;

public class Comment {
    public String nickname;
    public String content;
}
