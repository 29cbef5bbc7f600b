package com.sc.englishtotamilhindidictionary.model;

import java.io.Serializable;

public class DictionaryEntry implements Serializable {
    public String id;
    public String english;
    public String hindi;
    public String marathi;
    public String favorite;

    public DictionaryEntry(String id,String english,String hindi,String marathi,String fav){
        this.english=english;
        this.hindi=hindi;
        this.marathi=marathi;
        this.id=id;
        this.favorite=fav;

    }

}
