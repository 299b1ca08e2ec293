/*
 * Gathers many single-method callbacks from Android, media-player, analytics-SDK and transport
 * libraries into one class, so each instance can be handed to whichever library expects the
 * matching interface. The integer kind is fixed at construction, and the methods that switch on it
 * use it to pick a branch. The other methods act the same for every instance. A kind number means
 * unrelated things in different methods: 13 rebuilds a Cue in fromBundle but sets a Custom Tabs
 * flag in onCompleted. kind is the only state, so instances never change after construction.
 */
package app.bridge;

import transport.CctBackendRequest;
import transport.CctHttpResponse;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.SurfaceView;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.work.impl.model.WorkSpec;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.iap.InAppPurchaseManager;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.c_2;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.r_2;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.P_2;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.transformer.EncoderSelector;
import com.google.android.exoplayer2.transformer.EncoderUtil;
import com.google.android.exoplayer2.transformer.Transformer;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.internal.f_2;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import callbacks.ResultListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects which behaviour each
 * instance provides.
 */
public final class DispatchAdapter implements Interpolator, Function, FacebookSdk.GraphRequestCreator, FeatureManager.Callback, ActivityResultCallback, RetryStrategy, TransportScheduleCallback, ResultListener, ExtractorsFactory, r_2, Id3Decoder.FramePredicate, TrackSelector.InvalidationListener, ProgressiveMediaExtractor.Factory, Consumer, Bundleable.Creator, ChunkExtractor.Factory, EncoderSelector, ListenerSet.IterationFinishedEvent, CacheKeyFactory, DebugViewProvider, f_2 {
    /**
     * Branch selector read by the switching methods. A value not listed in a given switch runs
     * that switch's default branch, so an instance built for one method still returns something
     * from the others.
     */
    public final int kind;

    /**
     * Accepts any int without checks. An unknown value is not rejected and simply reaches the
     * default branches.
     */
    public DispatchAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final int a(Object obj) {
        // Scores a codec by name; the cast throws ClassCastException for anything but a
        // MediaCodecInfo. Kind 1 returns 1 for names starting "OMX.google" or "c2.android". On SDK
        // below 26 it returns -1 for "OMX.MTK.AUDIO.DECODER.RAW", and otherwise 0. For example,
        // that MTK name on SDK 25 fails both prefixes, the SDK check is true and the name matches,
        // giving -1; on SDK 26 it gives 0. Other kinds only reward the "OMX.google" prefix.
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        switch (this.kind) {
            case 1:
                Pattern pattern = MediaCodecUtil.a;
                String str = mediaCodecInfo.name;
                return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
            default:
                Pattern pattern2 = MediaCodecUtil.a;
                return mediaCodecInfo.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    /**
     * Releases the b member of the argument the same way for every kind. An argument of another
     * type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((P_2) obj).b.release();
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 9 converts a work-info list, and every other kind reports a lock timeout; the two
        // branches share nothing but the signature.
        switch (this.kind) {
            case 9:
                List list = (List) obj;
                WorkSpec.Companion companion = WorkSpec.Companion;
                ArrayList arrayList;
                // A null list yields null rather than an empty list, so callers must handle both.
                // Otherwise each WorkInfoPojo is converted with toWorkInfo and the input order is
                // kept.
                if (list != null) {
                    Iterable iterable = list;
                    // A List is a Collection, so the capacity equals its size and the ArrayList
                    // never regrows during the loop.
                    arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (WorkSpec.WorkInfoPojo workInfoPojo : (Iterable<WorkSpec.WorkInfoPojo>) iterable) {
                        arrayList.add(workInfoPojo.toWorkInfo());
                    }
                } else {
                    arrayList = null;
                }
                return arrayList;
            default:
                // Every non-9 kind treats the argument as the cause and always throws
                // SynchronizationException, so this branch never returns a value.
                Throwable th = (Throwable) obj;
                Encoding encoding = SQLiteEventStore.f;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
        }
    }

    @Override
    public final void b(ValueAnimator valueAnimator, View view) {
        // Applies the animator's current value, which must be a Float, to the view. Kinds 26 and
        // 27 both set X translation, 28 scales both axes by the same factor, and any other kind
        // sets Y translation.
        switch (this.kind) {
            case 26:
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 27:
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 28:
                // A single value drives both scale axes, so the view keeps its aspect ratio while
                // it grows or shrinks.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
            default:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        // An explicit key wins. Without one, the URI string becomes the key, so two specs with the
        // same URI and no key share one cache entry.
        String str = dataSpec.key;
        return str != null ? str : dataSpec.uri.toString();
    }

    @Override
    public final Extractor[] createExtractors() {
        // Builds a new WavExtractor on each call, so no extractor instance is shared between
        // loads.
        return new Extractor[]{new WavExtractor()};
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken accessToken, String str, JSONObject jSONObject, GraphRequest.Callback callback) {
        FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
        // Passes the token, path, JSON body and callback unchanged to the Graph POST factory,
        // whatever the kind.
        return GraphRequest.Companion_2.newPostRequest(accessToken, str, jSONObject, callback);
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Creates a fresh adapter for each call, tied to the given player id.
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Returns false for every version and frame id, so no ID3 frame passes this predicate.
        return false;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        Bundleable bundleable;
        // Kind picks which type is rebuilt from the bundle. Kinds 7 to 18 return at once, while 24
        // and the default assign bundleable and break to the shared return.
        switch (this.kind) {
            case 7:
                // Kind 7: a missing format list gives a group with no formats, and a missing id
                // becomes the empty string.
                ArrayList parcelableArrayList3 = bundle.getParcelableArrayList(TrackGroup.c);
                return new TrackGroup(bundle.getString(TrackGroup.d, ""), (Format[]) (parcelableArrayList3 == null ? ImmutableList.of() : BundleableUtil.fromBundleList(Format.CREATOR, parcelableArrayList3)).toArray(new Format[0]));
            case 8:
                ArrayList parcelableArrayList4 = bundle.getParcelableArrayList(TrackGroupArray.c);
                // Kind 8: a missing list gives an empty TrackGroupArray instead of null.
                return parcelableArrayList4 == null ? new TrackGroupArray() : new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList4).toArray(new TrackGroup[0]));
            case 9:
                ArrayList parcelableArrayList5 = bundle.getParcelableArrayList(AdPlaybackState.c);
                AdPlaybackState.AdGroup[] adGroupArr2;
                // Kind 9: a missing ad-group list means zero groups. Otherwise each entry is
                // decoded in list order by AdGroup.CREATOR, so group positions survive the round
                // trip.
                if (parcelableArrayList5 == null) {
                    adGroupArr2 = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroupArr2 = new AdPlaybackState.AdGroup[parcelableArrayList5.size()];
                    for (int i4 = 0; i4 < parcelableArrayList5.size(); i4++) {
                        adGroupArr2[i4] = AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList5.get(i4));
                    }
                }
                // Absent resume position, content duration and removed-group count fall back to
                // the values of AdPlaybackState.NONE, so an empty bundle restores the empty
                // state's settings. The ads id is always null here.
                long j2 = AdPlaybackState.NONE.adResumePositionUs;
                return new AdPlaybackState(null, adGroupArr2, bundle.getLong(AdPlaybackState.d, j2), bundle.getLong(AdPlaybackState.e, AdPlaybackState.NONE.contentDurationUs), bundle.getInt(AdPlaybackState.f, AdPlaybackState.NONE.removedAdGroupCount));
            case 10:
                // Kind 10: Bundle.getLong and getInt return 0 for absent keys, so a missing time,
                // count or original count reads as 0.
                long j3 = bundle.getLong(AdPlaybackState.AdGroup.a);
                int i5 = bundle.getInt(AdPlaybackState.AdGroup.b);
                int i6 = bundle.getInt(AdPlaybackState.AdGroup.h);
                ArrayList parcelableArrayList6 = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.c);
                // Missing URI, state and duration arrays become empty arrays rather than null, so
                // the AdGroup constructor always gets non-null arrays.
                Uri[] uriArr = parcelableArrayList6 == null ? new Uri[0] : (Uri[]) parcelableArrayList6.toArray(new Uri[0]);
                int[] intArray2 = bundle.getIntArray(AdPlaybackState.AdGroup.d);
                if (intArray2 == null) {
                    intArray2 = new int[0];
                }
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.e);
                return new AdPlaybackState.AdGroup(j3, i5, i6, intArray2, uriArr, longArray == null ? new long[0] : longArray, bundle.getLong(AdPlaybackState.AdGroup.f), bundle.getBoolean(AdPlaybackState.AdGroup.g));
            case 13:
                // Kind 13 rebuilds a Cue field by field. Each setter runs only when its key is
                // present, and an absent key keeps the builder's default.
                Cue cue = Cue.EMPTY;
                Cue.Builder builder = new Cue.Builder();
                CharSequence charSequence = bundle.getCharSequence(Cue.a);
                if (charSequence != null) {
                    builder.setText(charSequence);
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.b);
                if (alignment != null) {
                    builder.setTextAlignment(alignment);
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.c);
                if (alignment2 != null) {
                    builder.setMultiRowAlignment(alignment2);
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.d);
                if (bitmap != null) {
                    builder.setBitmap(bitmap);
                }
                // Line value and line type are applied together only when both keys exist. A
                // bundle holding just one of them leaves both at their defaults.
                String str = Cue.e;
                if (bundle.containsKey(str)) {
                    String str2 = Cue.f;
                    if (bundle.containsKey(str2)) {
                        builder.setLine(bundle.getFloat(str), bundle.getInt(str2));
                    }
                }
                String str3 = Cue.g;
                if (bundle.containsKey(str3)) {
                    builder.setLineAnchor(bundle.getInt(str3));
                }
                String str4 = Cue.h;
                if (bundle.containsKey(str4)) {
                    builder.setPosition(bundle.getFloat(str4));
                }
                String str5 = Cue.i;
                if (bundle.containsKey(str5)) {
                    builder.setPositionAnchor(bundle.getInt(str5));
                }
                // Text size is set only when both its value key and its type key are present, the
                // same pairing as the line.
                String str6 = Cue.k;
                if (bundle.containsKey(str6)) {
                    String str7 = Cue.j;
                    if (bundle.containsKey(str7)) {
                        builder.setTextSize(bundle.getFloat(str6), bundle.getInt(str7));
                    }
                }
                String str8 = Cue.l;
                if (bundle.containsKey(str8)) {
                    builder.setSize(bundle.getFloat(str8));
                }
                String str9 = Cue.m;
                if (bundle.containsKey(str9)) {
                    builder.setBitmapHeight(bundle.getFloat(str9));
                }
                String str10 = Cue.n;
                if (bundle.containsKey(str10)) {
                    builder.setWindowColor(bundle.getInt(str10));
                }
                // The window-color flag defaults to false, so the color is cleared unless the flag
                // is explicitly true. This happens even when a color was set just above, so the
                // order matters: set first, then clear.
                if (!bundle.getBoolean(Cue.o, false)) {
                    builder.clearWindowColor();
                }
                String str11 = Cue.p;
                if (bundle.containsKey(str11)) {
                    builder.setVerticalType(bundle.getInt(str11));
                }
                String str12 = Cue.q;
                if (bundle.containsKey(str12)) {
                    builder.setShearDegrees(bundle.getFloat(str12));
                }
                return builder.build();
            case 14:
                // Kind 14: a missing cue list gives an empty group, and a missing presentation
                // time reads as 0.
                ArrayList parcelableArrayList7 = bundle.getParcelableArrayList(CueGroup.a);
                return new CueGroup(parcelableArrayList7 == null ? ImmutableList.of() : BundleableUtil.fromBundleList(Cue.CREATOR, parcelableArrayList7), bundle.getLong(CueGroup.b));
            case 15:
                DefaultTrackSelector.Parameters parameters = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
                // Kind 15 lets the builder read every parameter from the bundle itself.
                return new DefaultTrackSelector.Parameters.Builder(bundle).build();
            case 16:
                // Kind 16: absent group and type indexes default to -1, so checkArgument fails
                // with IllegalArgumentException. A missing tracks array fails checkNotNull with
                // NullPointerException.
                int i2 = bundle.getInt(DefaultTrackSelector.SelectionOverride.a, -1);
                int[] intArray = bundle.getIntArray(DefaultTrackSelector.SelectionOverride.b);
                int i3 = bundle.getInt(DefaultTrackSelector.SelectionOverride.c, -1);
                Assertions.checkArgument(i2 >= 0 && i3 >= 0);
                Assertions.checkNotNull(intArray);
                return new DefaultTrackSelector.SelectionOverride(i2, intArray, i3);
            case 17:
                // Kind 17 needs both the nested track-group bundle and the track index array, and
                // throws NullPointerException if either is absent.
                Bundle bundle2 = (Bundle) Assertions.checkNotNull(bundle.getBundle(TrackSelectionOverride.a));
                return new TrackSelectionOverride(TrackGroup.CREATOR.fromBundle(bundle2), Ints.asList((int[]) Assertions.checkNotNull(bundle.getIntArray(TrackSelectionOverride.b))));
            case 18:
                // Kind 18 hands the whole bundle to TrackSelectionParameters.fromBundle.
                return TrackSelectionParameters.fromBundle(bundle);
            case 24:
                // Kind 24: the three color ints default to -1 when absent, and the HDR byte array
                // may be null.
                bundleable = new ColorInfo(bundle.getInt(ColorInfo.b, -1), bundle.getInt(ColorInfo.c, -1), bundle.getInt(ColorInfo.d, -1), bundle.getByteArray(ColorInfo.e));
                break;
            default:
                // The default branch rebuilds a VideoSize. Width, height and rotation default to
                // 0, and the pixel ratio to 1.0, so an empty bundle gives VideoSize(0, 0, 0,
                // 1.0f).
                int i7 = bundle.getInt(VideoSize.a, 0);
                int i8 = bundle.getInt(VideoSize.b, 0);
                int i9 = bundle.getInt(VideoSize.c, 0);
                float f = bundle.getFloat(VideoSize.d, 1.0f);
                bundleable = new VideoSize(i7, i8, i9, f);
                break;
        }
        return bundleable;
    }

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Returns null for any requested size, so no debug preview surface is supplied.
        return null;
    }

    @Override
    public final float getInterpolation(float f) {
        // Kinds 2 to 7 map to the named easing curves "standard" through "overshoot", and any
        // other kind uses the custom spline string. Each call looks up the curve by name again,
        // widens f to double and narrows the result back to float.
        switch (this.kind) {
            case 2:
                return (float) Easing.getInterpolator("standard").get(f);
            case 3:
                return (float) Easing.getInterpolator("accelerate").get(f);
            case 4:
                return (float) Easing.getInterpolator("decelerate").get(f);
            case 5:
                return (float) Easing.getInterpolator("linear").get(f);
            case 6:
                return (float) Easing.getInterpolator("anticipate").get(f);
            case 7:
                return (float) Easing.getInterpolator("overshoot").get(f);
            default:
                return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(f);
        }
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        Transformer.Listener listener = (Transformer.Listener) obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CallbackManager.ActivityResultParameters activityResultParameters = (CallbackManager.ActivityResultParameters) obj;
        LoginButton.Companion companion = LoginButton.Companion;
    }

    @Override
    public final void onCompleted(boolean z) {
        // z is the result the caller passes in, and kind decides what to turn on when it is true.
        // A false z does nothing in every branch except kind 22.
        switch (this.kind) {
            case 11:
                // Kinds 11 and 12 start instrumentation and app events respectively, and only on
                // success.
                FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                if (z) {
                    InstrumentManager.start();
                    return;
                }
                return;
            case 12:
                FacebookSdk facebookSdk2 = FacebookSdk.INSTANCE;
                if (z) {
                    AppEventsManager.start();
                    return;
                }
                return;
            case 13:
                if (z) {
                    // Kinds 13 to 15 only ever set their FacebookSdk static flag to true. A false
                    // result leaves whatever value the flag already held.
                    FacebookSdk.hasCustomTabsPrefetching = true;
                    return;
                } else {
                    FacebookSdk facebookSdk3 = FacebookSdk.INSTANCE;
                    return;
                }
            case 14:
                if (z) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true;
                    return;
                } else {
                    FacebookSdk facebookSdk4 = FacebookSdk.INSTANCE;
                    return;
                }
            case 15:
                if (z) {
                    FacebookSdk.bypassAppSwitch = true;
                    return;
                } else {
                    FacebookSdk facebookSdk5 = FacebookSdk.INSTANCE;
                    return;
                }
            case 16:
                // Kinds 16 to 21 each call one enable method when z is true, and do nothing
                // otherwise.
                if (z) {
                    MetadataIndexer.enable();
                    return;
                }
                return;
            case 17:
                if (z) {
                    RestrictiveDataManager.enable();
                    return;
                }
                return;
            case 18:
                if (z) {
                    ModelManager.enable();
                    return;
                }
                return;
            case 19:
                if (z) {
                    EventDeactivationManager.enable();
                    return;
                }
                return;
            case 20:
                if (z) {
                    InAppPurchaseManager.enableAutoLogging();
                    return;
                }
                return;
            case 21:
                if (z) {
                    AppEventsCAPIManager.enable();
                    return;
                }
                return;
            case 22:
                ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.INSTANCE;
                if (z) {
                    // Kind 22 is the only branch that acts on false: codeless events are disabled
                    // rather than left as they were.
                    CodelessManager.enable();
                    return;
                } else {
                    CodelessManager.disable();
                    return;
                }
            case 23:
                // Kind 23 always enables the crash handler first. Crash shield (exception
                // analyzer, then shield handler) and thread checking each also require their own
                // feature to be enabled, so a true z alone may enable only the crash handler.
                if (z) {
                    CrashHandler.Companion.enable();
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enable();
                        CrashShieldHandler.enable();
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheckHandler.enable();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                if (z) {
                    // Kind 24 enables error reporting on success.
                    ErrorReportHandler.enable();
                    return;
                }
                return;
            default:
                if (z) {
                    // Any other kind, including values never listed above, enables the ANR handler
                    // when z is true.
                    ANRHandler.enable();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSchedule(Exception exc) {
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }

    @Override
    public final ImmutableList selectEncoderInfos(String str) {
        // Returns every encoder EncoderUtil supports for the given MIME type, unfiltered and in
        // the order EncoderUtil gives.
        return EncoderUtil.getSupportedEncoders(str);
    }

    @Override
    public final Object shouldRetry(Object obj, Object obj2) {
        // Follows at most one redirect per call. A response without a redirect URL returns null,
        // which ends the retry. Otherwise it returns a new request to the redirect URL that keeps
        // the original log request and API key.
        CctBackendRequest cctBackendRequest = (CctBackendRequest) obj;
        CctHttpResponse cctHttpResponse = (CctHttpResponse) obj2;
        URL url = cctHttpResponse.redirectUrl;
        if (url == null) {
            return null;
        }
        // Logs the redirect target before building the retried request, tagged with the transport
        // backend name.
        Logging.d("CctTransportBackend", "Following redirect to: %s", url);
        return new CctBackendRequest(cctHttpResponse.redirectUrl, cctBackendRequest.logRequest, cctBackendRequest.apiKey);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Passes itself, the URI and the response headers map to c_2.a and returns that result
        // unchanged.
        return c_2.a(this, uri, map);
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        MediaParserChunkExtractor mediaParserChunkExtractor = null;
        // Kind 11 uses the bundled extractors and ignores playerId. Every other kind uses
        // MediaParser and ignores z and trackOutput.
        switch (this.kind) {
            case 11:
                ChunkExtractor.Factory factory = BundledChunkExtractor.FACTORY;
                String str = format.containerMimeType;
                // Text containers return null. Matroska gets MatroskaExtractor(1), and everything
                // else gets a FragmentedMp4Extractor with flags 4 when z is true, else 0, passing
                // along the caption formats and output.
                if (!MimeTypes.isText(str)) {
                    return new BundledChunkExtractor(MimeTypes.isMatroska(str) ? new MatroskaExtractor(1) : new FragmentedMp4Extractor(z ? 4 : 0, null, null, list, trackOutput), i, format);
                }
                return null;
            default:
                // Text containers are not parsed. The warning is logged and null is returned, so
                // callers must treat null as "no extractor for this track".
                if (!MimeTypes.isText(format.containerMimeType)) {
                    mediaParserChunkExtractor = new MediaParserChunkExtractor(i, format, list, playerId);
                } else {
                    Log.w("MediaPrsrChunkExtractor", "Ignoring an unsupported text track.");
                }
                return mediaParserChunkExtractor;
        }
    }
}
