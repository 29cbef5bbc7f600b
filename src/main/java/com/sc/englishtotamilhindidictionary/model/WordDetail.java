/*
 * Holds one dicEnglish lookup result from DbHelper.findWord: the word, its meaning, synonyms and
 * antonyms, each left null when no row matched.
 */
package com.sc.englishtotamilhindidictionary.model;

import java.io.Serializable;

/**
 * Being Serializable, an instance can travel in an Intent extra or a Bundle.
 */
public class WordDetail implements Serializable{

    public String word;
    public String meaning;
    public String synonyms;
    public String antonyms;

    public String getAntonyms () {
        return antonyms;
    }

    public void setAntonyms (String antonyms) {
        this.antonyms = antonyms;
    }

    public String getMeaning () {
        return meaning;
    }

    public void setMeaning (String meaning) {
        this.meaning = meaning;
    }

    public String getSynonyms () {
        return synonyms;
    }

    public void setSynonyms (String synonyms) {
        this.synonyms = synonyms;
    }

    public void setWord (String word) {
        this.word = word;
    }

    public String getWord () {
        return word;
    }

    // The Hindi meaning is not kept.
    public void setHindiMeaning(String hindiMeaning) {
    }
}
