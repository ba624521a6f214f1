/*
 * Payload that carries a Skin in a public, mutable field.
 */
package app.ui.payload;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SkinPayload implements Payload {
    public Skin skin;

    public SkinPayload(Skin skin) {
        this.skin = skin;
    }
}
