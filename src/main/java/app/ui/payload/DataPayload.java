/*
 * Payload that adds a Serializable value to the skin carried by SkinPayload.
 */
package app.ui.payload;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.io.Serializable;

public class DataPayload extends SkinPayload {
    public Serializable data;

    public DataPayload(Skin skin, Serializable data) {
        super(skin);
        this.data = data;
    }
}
