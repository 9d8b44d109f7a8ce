/*
 * Declares what a screen controller offers: item list updates, playback-style controls and flags,
 * progress and dialog display, and state reset. It also has getters whose return types are
 * icon-dialog classes and an integer list. A RestoreAction hands itself to runAction while its
 * host reports no attached host.
 */
package app.list;

import java.util.ArrayList;
import java.util.Locale;
import java.util.List;


import com.maltaisn.icondialog.IconDialogSettings;
import com.maltaisn.icondialog.pack.IconPack;

public interface ScreenController {
    void setItems(ArrayList items);
    void seekTo(int position);
    void play();
    void pause();
    void skipNext();
    void stopPlayback();
    void setShuffle(boolean shuffle);
    void setRepeat(boolean repeat);
    void setRepeatMode(int repeat) ;
    void setLoop(boolean loop);
    void setAutoPlay(boolean autoPlay);
    void setVolume(int volume) ;
    void setMuted(boolean muted);
    void setSoundEnabled(boolean soundEnabled);

    void setKeepScreenOn(boolean keepScreenOn);
    void setNotificationVisible(boolean visible);

    /**
     * Returns an IconPack, whatever the getter's name suggests.
     */
    IconPack getSettings();

    Locale getLocale();
    void showProgress();
    void hideProgress();
    void showDialog();
    void dismissDialog();

    /**
     * RestoreAction.invoke passes a fresh RestoreAction here each time it finds no attached host.
     */
    void runAction(RestoreAction action);

    void resetState();

    IconDialogSettings getQueue();

    List<Integer> getPlayer();
}
