package com.raldaria.minesweeper.persist;

import b.a.b.a.a.c;
import b.a.b.a.a.e;
import b.a.b.a.a.g;

import app.storage.Cache;

import java.io.Serializable;

public class PersistentValue<TSerializable extends Serializable> implements g {
    private Cache store;
    private TSerializable value;

    public PersistentValue(Cache store, TSerializable defaultValue) {
        this.store = store;

        value = defaultValue;
    }

    private void saveValue(String filename) {
        store.save(filename, value);
    }

    /**
     * Keeps the current value, initially the default, when nothing is stored. The cast is
     * unchecked, so a wrong stored type fails only where the value is used.
     */
    public TSerializable loadValue(String filename) {
        Serializable obj = store.load(filename);

        if (obj != null) {
            value = (TSerializable) obj;
        }

        return value;
    }

    public TSerializable getValue() {
        return value;
    }

    @Override
    public boolean a(e event) {
        // event.f must be the file name as a String.
        switch (event.c) {
            case 18:
                saveValue((String) event.f);
                break;
            case 19:
                loadValue((String) event.f);
                c.c()
                        .a(20, value);
                break;
        }

        return false;
    }
}
