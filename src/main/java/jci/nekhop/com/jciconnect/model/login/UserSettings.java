/*
 * Holds five integer values parsed from a login reply's settings object, one per key: email,
 * events, sms, login and posts.
 */
package jci.nekhop.com.jciconnect.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettings   implements Serializable {
    /**
     * Each value is an int, so the JSON must send numbers; true or false here make Gson fail the
     * parse, and a missing key reads as 0.
     */
    @SerializedName("email")
    private  int email;

    @SerializedName("events")
    private int  events;

    @SerializedName("sms")
    private int sms;

    @SerializedName("login")
    private int login;

    @SerializedName("posts")
    private int posts;

    public int getEmail() {
        return email;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public int getEvents() {
        return events;
    }

    public void setEvents(int events) {
        this.events = events;
    }

    public int getSms() {
        return sms;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getPosts() {
        return posts;
    }

    public void setPosts(int posts) {
        this.posts = posts;
    }
}
