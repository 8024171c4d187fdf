package com.teltavik.fkxs.model;

/**
 * The sign-in reward pop-up: its title, the award, and a button (action "video" plays a reward video).
 */
public class SignPopBean {
    public String title;
    public String award;
    public String ad_button;
    public String action;
}
