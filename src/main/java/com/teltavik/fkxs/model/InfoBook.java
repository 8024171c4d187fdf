/*
 * Book details as the server sends them, parsed by Gson inside InfoBookItem and BaseLabelBean
 * lists; counts such as hot_num and favors, and finished, arrive as strings rather than numbers.
 */
package com.teltavik.fkxs.model;

import java.util.List;

public class InfoBook {
    public long book_id;
    public String name;
    public String author;
    public String description;
    public String language;
    public int total_chapter;
    public String update_time;
    public String cover;
    public String hot_num;
    public String favors;
    public String finished;
    public int is_vip;
    public List<BaseTag> tag;
    public String last_chapter;
    public List<BaseBookTag> book_tags;
}
