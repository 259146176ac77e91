/*
 * Holds the error messages an event call returns under title, as a list of strings; a single
 * string there instead makes Gson fail the parse.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventError implements Serializable {

    @SerializedName("title")
    private ArrayList<String> titleError;

    public ArrayList<String> getTitleError() {
        return titleError;
    }

    public void setTitleError(ArrayList<String> titleError) {
        this.titleError = titleError;
    }
}
