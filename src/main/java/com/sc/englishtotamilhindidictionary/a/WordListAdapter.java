/*
 * Backs a ListView with a list of dictionary entries. getCount and getView read the list each time
 * the ListView asks. getItem returns the entry itself, so a caller can cast it back to
 * DictionaryEntry.
 */
package com.sc.englishtotamilhindidictionary.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sc.englishtotamilhindidictionary.R;
import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;

import java.util.List;

/**
 * Rows of dictionary entries: the English word with its Hindi and Tamil meanings.
 * getItem returns the entry itself.
 */
public class WordListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so changes made to it elsewhere appear only after
     * notifyDataSetChanged.
     */
    private final List<DictionaryEntry> entries;
    private final Context context;

    public WordListAdapter(List<DictionaryEntry> entries, Context context) {
        this.entries = entries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row, not a word, and it shifts when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the ListView offers one. All three texts are overwritten
        // below, so no earlier word stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.word_list_item, parent, false);
        }
        DictionaryEntry entry = entries.get(position);
        ((TextView) convertView.findViewById(R.id.txtEnglish)).setText(entry.english);
        ((TextView) convertView.findViewById(R.id.txtHindi)).setText(entry.hindi);
        ((TextView) convertView.findViewById(R.id.txtTamil)).setText(entry.tamil);
        return convertView;
    }
}
