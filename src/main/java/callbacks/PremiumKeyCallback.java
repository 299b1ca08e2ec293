/*
 * Callback of the premium-key request. It searches the parsed content in jsoupHolder[0] for the
 * encrypted script and decrypts it with AESUtil into jsoupHolder[1]. It then calls buildBodyItems
 * on the ContentBody exactly once with whichever document is usable, setting body.decrypted only
 * on the decrypted path.
 */
package callbacks;

import android.util.Log;

import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.utils.AESUtil;
import it.qualebex.network.CoreController;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Second half of building an encrypted body. With the user's premium key the encrypted script is
 * decrypted and the body is built from the plain document (kept in slot 1 of the holder).
 * Without a key, or when decryption fails, the body is built from the original document, which
 * gives the locked preview.
 */
public final class PremiumKeyCallback implements CoreController.ParsedResponse<String> {

    public final ContentBody body;
    /**
     * Slot 0 holds the parsed content with its encrypted script; slot 1 receives the decrypted
     * document.
     */
    public final Document[] jsoupHolder;
    public final PremiumUserCtrl premiumUserCtrl;

    public PremiumKeyCallback(ContentBody body, Document[] jsoupHolder, PremiumUserCtrl premiumUserCtrl) {
        this.body = body;
        this.jsoupHolder = jsoupHolder;
        this.premiumUserCtrl = premiumUserCtrl;
    }

    @Override
    public void onSuccess(String key) {
        // A null or empty key skips decryption; the branch below then depends only on slot 1.
        if (key != null && !key.isEmpty()) {
            for (Element script : jsoupHolder[0].getElementsByTag("script")) {
                // Same script the body found: the first one of the encrypted type.
                if (script.attr("type").equals("text/blackstone+encrypted")) {
                    // The script text is the ciphertext; the IV and hash come from its
                    // data-encrypted--iv and data-encrypted--hash attributes, and the key from the
                    // request result.
                    AESUtil aes = new AESUtil(script.data(), script.attr("data-encrypted--iv"),
                            script.attr("data-encrypted--hash"), key);
                    jsoupHolder[1] = aes.document;
                    // Only the first matching script is decrypted; later ones are ignored.
                    break;
                }
            }
        }

        // AESUtil leaves document null when the hash does not match or decryption fails.
        if (jsoupHolder[1] != null) {
            body.decrypted = true;
            body.buildBodyItems(jsoupHolder[1]);
        } else {
            Log.d(PremiumKeyCallback.class.getSimpleName(), "Content stays locked");
            body.buildBodyItems(jsoupHolder[0]);
        }
    }

    @Override
    public void onError(String error) {
        // Without a key only the preview can be shown.
        body.buildBodyItems(jsoupHolder[0]);
    }
}
