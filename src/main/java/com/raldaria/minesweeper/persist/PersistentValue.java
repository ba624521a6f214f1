/*
 * Holds one serializable value backed by a Cache and reacts to messages: 18 saves the value under
 * the file name in extraInfo, and 19 loads it and broadcasts the result as message 20.
 */
package com.raldaria.minesweeper.persist;

import com.badlogic.gdx.ai.msg.MessageManager;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;

import app.storage.Cache;

import java.io.Serializable;

public class PersistentValue<TSerializable extends Serializable> implements Telegraph {
    private Cache store;
    private TSerializable value;

    public PersistentValue(Cache store, TSerializable defaultValue) {
        this.store = store;

        value = defaultValue;
    }

    private void saveValue(String filename) {
        store.save(filename, value);
    }

    public TSerializable loadValue(String filename) {
        Serializable obj = store.load(filename);

        // A null load keeps the current value, so without stored data the default given to the
        // constructor is returned.
        if (obj != null) {
            value = (TSerializable) obj;
        }

        return value;
    }

    public TSerializable getValue() {
        return value;
    }

    @Override
    public boolean handleMessage(Telegram event) {
        // extraInfo must be the file name as a String.
        switch (event.message) {
            case 18:
                saveValue((String) event.extraInfo);
                break;
            case 19:
                loadValue((String) event.extraInfo);
                MessageManager.getInstance()
                        .dispatchMessage(20, value);
                break;
        }

        // Always false, so the message is never reported as handled.
        return false;
    }
}
