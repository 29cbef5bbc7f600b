/*
 * A Dictionary row as DbHelper reads and writes it. Every column is held as a string, in query
 * order: Id, English, Hindi, the column kept as tamil, and Fav.
 */
package com.sc.englishtotamilhindidictionary.model;

import java.io.Serializable;

public class DictionaryEntry implements Serializable {
    public String id;
    public String english;
    public String hindi;
    public String tamil;
    public String favorite;

    public DictionaryEntry(String id,String english,String hindi,String tamil,String fav){
        this.english=english;
        this.hindi=hindi;
        this.tamil=tamil;
        this.id=id;
        this.favorite=fav;

    }

}
