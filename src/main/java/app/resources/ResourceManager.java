/*
 * Loads and holds shared game assets through one static instance. load sets the Dimensions scales
 * from screen height, queues and blocks on the UI atlas and sounds, builds the skin from the atlas
 * and a JSON file, scales fonts and nine-patches, then fills regionDrawables with the default
 * theme. setTheme swaps those regions by name suffix, and decrypt reads AES-encrypted files for
 * ShaderLoader. load must run before setTheme or dispose, since both use the skin it creates.
 */
package app.resources;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.IntMap;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class ResourceManager
{
    public static ResourceManager instance = new ResourceManager();

    public AssetManager assets;

    public Skin skin;
    public boolean loaded;

    public Sound buttonClickSound;
    public Sound selectSound;
    public Sound loseSound;

    private TextureAtlas uiAtlas;

    private String skinPath = "skin";
    /**
     * Cell images keyed by state as setTheme fills them: -2 cell, -1 empty cell, 0 bomb, 1 to 8
     * digits, 9 flag, 10 wrong bomb, 11 exploded bomb.
     */
    public IntMap<TextureRegion> regionDrawables = new IntMap<>();

    public void load(AssetManager assets)
    {
        this.assets = assets;

        // Replaces the height / 800 set in Dimensions; a 1080-pixel-tall screen gives 1080 / 1920
        // = 0.5625.
        Dimensions.fontScale = Gdx.graphics.getHeight() / 1920f;

        // Buckets the height into a whole-number scale: for example 1080 is under 1200 and gives
        // 2, and 2400 gives 4.
        if (Dimensions.height < 719)
        {
            Dimensions.heightScale = 1f;
        } else if (Dimensions.height < 1200)
        {
            Dimensions.heightScale = 2f;
        } else if (Dimensions.height < 2100)
        {
            Dimensions.heightScale = 3f;
        } else if (Dimensions.height < 3000)
        {
            Dimensions.heightScale = 4f;
        } else
        {
            Dimensions.heightScale = 5f;
        }

        float cWidth = (Math.round(Dimensions.width * 0.99f));
        float cHeight = (Dimensions.height - (Dimensions.topMargin)) - (2f * Dimensions.heightScale);

        if ((cHeight - ((92f * Dimensions.heightScale))) > cWidth || cHeight > cHeight)
        {
            Dimensions.heightScale = (Dimensions.heightScale > 0f) ? Dimensions.heightScale : 1f;
        }

        // One below heightScale, with a floor of 1: scale 1 gives 0 and falls back to 1, 2 gives
        // 1, 3 gives 2.
        Dimensions.uiScale = Dimensions.heightScale - 1f;
        if (Dimensions.uiScale <= 0f)
            Dimensions.uiScale = 1f;

        // Half of heightScale, used below as the digit font scale; scale 2 gives 1.
        Dimensions.cellSize = (Dimensions.heightScale / 2f);

        // UI ==================================================================================
        assets.load(skinPath + "/ui_1080.txt", TextureAtlas.class);

        // SOUNDS ============================================================================
        assets.load("sound/button_click.mp3", Sound.class);
        assets.load("sound/select_cell.mp3", Sound.class);
        assets.load("sound/lose.mp3", Sound.class);

        // Everything fetched with get below was queued with load above, and finishLoading()
        // runs in between.
        assets.finishLoading();

        // load skin
        skin = new Skin();

        uiAtlas = assets.get(skinPath + "/ui_1080.txt");
        // Regions are added before skin.load so the JSON can refer to atlas regions by name.
        skin.addRegions(uiAtlas);
        skin.load(Gdx.files.internal(skinPath + "/ui_skin.json"));

        BitmapFont font = skin.getFont("RobotoRegular74");
        configureFont(font, 0.36f);

        font = skin.getFont("DigitsFont");
        configureFont(font, Dimensions.cellSize);

        // Runs after skin.load, since it looks drawables up in the skin.
        scaleRegions(uiAtlas);

        buttonClickSound = assets.get("sound/button_click.mp3");
        selectSound = assets.get("sound/select_cell.mp3");
        loseSound = assets.get("sound/lose.mp3");

        setDefaultTheme();

        // Set last, so it stays false if any step above throws.
        loaded = true;
    }

    public void setDarkTheme()
    {
        setTheme("_dark");
    }

    public void setTheme(String suffix)
    {
        // Every name plus suffix must exist in the skin, or getRegion throws; the default theme
        // uses no suffix and the dark one uses "_dark".
        regionDrawables.put(-2, skin.getRegion("cell" + suffix));
        regionDrawables.put(-1, skin.getRegion("cell_empty" + suffix));
        regionDrawables.put(0, skin.getRegion("bomb" + suffix));
        regionDrawables.put(1, skin.getRegion("digit_1" + suffix));
        regionDrawables.put(2, skin.getRegion("digit_2" + suffix));
        regionDrawables.put(3, skin.getRegion("digit_3" + suffix));
        regionDrawables.put(4, skin.getRegion("digit_4" + suffix));
        regionDrawables.put(5, skin.getRegion("digit_5" + suffix));
        regionDrawables.put(6, skin.getRegion("digit_6" + suffix));
        regionDrawables.put(7, skin.getRegion("digit_7" + suffix));
        regionDrawables.put(8, skin.getRegion("digit_8" + suffix));
        regionDrawables.put(9, skin.getRegion("flag" + suffix));
        regionDrawables.put(10, skin.getRegion("bomb_wrong" + suffix));
        regionDrawables.put(11, skin.getRegion("bomb_explode" + suffix));
    }

    /**
     * Reads an AES-encrypted file and decrypts it
     * @param input path of the file to decrypt
     * @return decrypted output, or an empty string on failure
     */
    public static String decrypt(String input)
    {
        // Exceptions are caught silently, so callers cannot tell a failed read from an empty file.
        String output = "";
        try
        {
            SecretKey key = createKey("KEY_PLACEHOLDER_");
            byte[] decodedBytes = Gdx.files.internal(input).readBytes();
            output = decryptAes(decodedBytes, key);
        } catch (Exception e) { }

        return output;
    }

    public void setDefaultTheme()
    {
        setTheme("");
    }

    private void scaleRegions(TextureAtlas atlas)
    {
        // Couldn't load atlas
        if (atlas == null)
        {
            return;
        }

        // Only drawables the skin builds as NinePatchDrawable are scaled; other region kinds keep
        // their size.
        for (TextureAtlas.AtlasRegion region : atlas.getRegions())
        {
            if (skin.getDrawable(region.name) == null)
            {
                continue;
            }

            Drawable drawable = skin.getDrawable(region.name);
            if (drawable instanceof NinePatchDrawable)
            {
                NinePatch sprite = ((NinePatchDrawable) drawable).getPatch();
                // The factor is heightScale * regionWidth / totalWidth. Example: 2 * 40 / 40 = 2,
                // so the sprite doubles.
                sprite.scale((Dimensions.heightScale * (float) region.getRegionWidth()) / sprite.getTotalWidth(),
                        (Dimensions.heightScale * (float) region.getRegionHeight()) / sprite.getTotalHeight());
            }
        }
    }

    public static SecretKey createKey(String secret)
    {
        // String.getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 key
        // bytes, or init throws InvalidKeyException.
        return new SecretKeySpec(secret.getBytes(), "AES");
    }

    public static String decryptAes(byte[] input, SecretKey key)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {

        // ECB mode needs no IV, so the whole file is decrypted in one doFinal call and the padding
        // is stripped before UTF-8 decoding.
        Cipher decryptionCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        decryptionCipher.init(Cipher.DECRYPT_MODE, key);
        return new String(decryptionCipher.doFinal(input), "UTF-8");
    }

    private void configureFont(BitmapFont font, float scale)
    {
        // Turns off integer positions so scaled glyphs are not snapped to whole pixels.
        font.setUseIntegerPositions(false);
        BitmapFont.BitmapFontData fontData = font.getData();
        fontData.setScale(scale);
        // Gives each digit the widest digit's advance; the loop below adds the same 2 to each, so
        // digits stay equal in width.
        font.setFixedWidthGlyphs("0123456789");
        // Walks first-page glyph slots from the first glyph's id up to 255; a failed lookup is
        // printed and that index is skipped.
        for (int index=fontData.getFirstGlyph().id;index<256;index++)
        {
            BitmapFont.Glyph g = null;

            try
            {
                g = fontData.glyphs[0][index];
            } catch (Exception e) { e.printStackTrace(); }

            if (g!=null)
            {
                // Advance is in unscaled units and multiplied by the font scale at layout: an
                // advance of 40 becomes 42, drawn as 42 × 0.36 = 15.12 at scale 0.36.
                g.xadvance += 2;
                fontData.setGlyph(g.id, g);
            }
        }
    }

    public void dispose()
    {
        // Requires load to have run, since skin is null before it.
        skin.dispose();
        assets.dispose();
    }
}
