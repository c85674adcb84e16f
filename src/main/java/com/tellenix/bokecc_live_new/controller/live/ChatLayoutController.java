package com.tellenix.bokecc_live_new.controller.live;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.tellenix.bokecc_live_new.R;
import com.tellenix.bokecc_live_new.activity.LiveActivity;
import com.tellenix.bokecc_live_new.module.ChatEntity;
import com.tellenix.bokecc_live_new.util.SpannableUtil;

/**
 * The portrait chat: the room's messages as "name: message" (the user's own and system ones in
 * the app's colour) and an input that sends to the room's public chat.
 */
public class ChatLayoutController {
    private final LiveActivity activity;
    private final View container;
    private final InputMethodManager inputMethodManager;
    private EditText etChat;
    private ArrayAdapter<ChatEntity> adapter;

    public ChatLayoutController(LiveActivity activity, View container, View root, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.container = container;
        this.inputMethodManager = inputMethodManager;
    }

    public void init() {
        etChat = container.findViewById(R.id.et_chat);
        adapter = new ArrayAdapter<ChatEntity>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                ChatEntity entity = getItem(position);
                String name = entity.getUserName();
                view.setText(SpannableUtil.parseEmoticons(activity, new SpannableString(
                        name == null || name.isEmpty() ? entity.getMsg() : name + ": " + entity.getMsg())));
                view.setTextColor(entity.isPublisher() ? activity.getResources().getColor(R.color.live_chat_self) : Color.DKGRAY);
                return view;
            }
        };
        ((ListView) container.findViewById(R.id.lv_chat)).setAdapter(adapter);
        container.findViewById(R.id.tv_chat_send).setOnClickListener(v -> send(etChat, inputMethodManager));
        etChat.setOnEditorActionListener((v, actionId, event) ->
                actionId == EditorInfo.IME_ACTION_SEND && send(etChat, inputMethodManager));
    }

    /**
     * Sends the input's text, if any, to the room's public chat; then the input is left.
     */
    public static boolean send(EditText input, InputMethodManager inputMethodManager) {
        String text = input.getText().toString().trim();
        if (!text.isEmpty()) {
            DWLive.getInstance().sendPublicChatMsg(text);
            input.setText("");
        }
        leave(input, inputMethodManager);
        return true;
    }

    /**
     * Closes the keyboard and takes the focus from the input; true if the input had it.
     */
    public static boolean leave(EditText input, InputMethodManager inputMethodManager) {
        boolean focused = input.hasFocus();
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
        return focused;
    }

    /**
     * While the input has focus, Back closes the keyboard.
     */
    public boolean handleBackPressed() {
        return leave(etChat, inputMethodManager);
    }

    public void addChatEntity(ChatEntity entity) {
        adapter.add(entity);
    }
}
