/*
 * Lists languages in a RecyclerView, each row showing the name and the converted name. A tapped
 * row's Language is passed to the SendLanguageData callback. The two-argument constructor leaves
 * the callback null, so rows from an adapter built that way ignore taps.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.Language;
import com.lorvotix.shipper.utils.SendLanguageData;

import java.util.List;

public class LanguageAdapter extends RecyclerView
        .Adapter<LanguageAdapter.MyViewHolder> {
    private List<Language> languages;
    private Context context;
    private SendLanguageData sendLanguageData;

    public LanguageAdapter(Context context, List<Language> languages)
    {
        this.languages = languages;
        this.context = context;
    }

    public LanguageAdapter(Context context, List<Language> languages, SendLanguageData sendLanguageData) {
        this.languages = languages;
        this.context = context;
        this.sendLanguageData = sendLanguageData;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The list is the caller's own, so changes to it reach the screen only after the caller
        // notifies the adapter.
        final Language language = languages.get(position);
        holder.nameText.setText(language.getName());
        holder.nameConvText.setText(language.getNameconv());


        // The null check is what keeps the two-argument constructor usable. The listener covers
        // the whole row and captures this position's Language, and it is replaced on each bind.
        holder.itemView.setOnClickListener(v -> {
            if(sendLanguageData!=null) sendLanguageData.sendData(language);
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_items, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView nameText, nameConvText;

        MyViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txt_name);
            nameConvText = itemView.findViewById(R.id.txt_nameconv);

        }
    }
}
