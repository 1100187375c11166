/*
 * Holds one untyped source object and casts it to whatever the called interface method needs, so
 * each instance must be built with the source that matches the method it will serve. Its main work
 * is onComplete, which parses a downloaded file of named float tensors into a map and renames keys
 * through ScoringModel.KEY_MAPPING. It then builds a ScoringModel and, for each task entry in the
 * source list, either downloads that entry's rule file or hands the local file to a
 * RuleLoadCallback. The remaining methods are short adapters: slide-back animation setup,
 * accessibility toggling of an icon, metrics loading, extractor creation and FLAC sample lookup.
 */
package app.animation;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import accessibility.TouchExplorationListener;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import extractors.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.internal.CheckableImageButton;

import download.DownloadTask;
import extractors.ExtractorsFactoryDefaults;
import ml.ModelFiles;
import ml.ModelRegistry;
import ml.RuleLoadCallback;
import ml.ScoringModel;
import ml.Tensor;
import safety.CrashShield;
import text.TextEncodings;
import viewsupport.PropertyAnimator;
import viewsupport.ViewHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigLoader implements SetupListener, DownloadTask.Callback, SynchronizationGuard.CriticalSection, ExtractorsFactory, TouchExplorationListener {
    /**
     * Its runtime type must match the method in use: a List of task entries for onComplete, a
     * TargetAnimator for setupValues, and so on. A mismatch fails with ClassCastException at the
     * cast.
     */
    public final Object source;

    public ConfigLoader(Object source) {
        this.source = source;
    }

    // File layout: a 4-byte little-endian header length, a JSON header mapping
    // tensor names to shapes, then the little-endian float data of each tensor.
    @Override
    public final void onComplete(File file) {
        // The cast runs before any check, so a source that is not a List fails here even when
        // parsing is later skipped.
        List slaves = (List) source;
        Map<String, Tensor> rules = null;
        // While CrashShield flags ModelFiles, parsing is skipped entirely and rules stays null, so
        // no model is built and no task entry is touched.
        if (!CrashShield.isCrashing(ModelFiles.class)) {
            try {
                InputStream is = new FileInputStream(file);
                // The buffer is sized from available(), and readFully then fills exactly that many
                // bytes; size is the bound for every later offset check.
                int size = is.available();
                DataInputStream in = new DataInputStream(is);
                byte[] buffer = new byte[size];
                in.readFully(buffer);
                in.close();
                int offset = 0;
                // A file shorter than the 4-byte length prefix returns at once, leaving every task
                // entry unprocessed.
                if(size < 4) {
                    return;
                }
                ByteBuffer headerSizeBuf = ByteBuffer.wrap(buffer, offset, 4);
                headerSizeBuf.order(ByteOrder.LITTLE_ENDIAN);
                // Example: the prefix bytes 10 00 00 00 read little-endian give a header length of
                // 16.
                int headerSize = headerSizeBuf.getInt();
                offset += 4;
                // Stops when the declared header runs past the end of the file; for example, a
                // 20-byte file with header length 32 needs 36 bytes and returns here.
                if(size < headerSize + offset) {
                    return;
                }
                String headerStr = new String(buffer, offset, headerSize, TextEncodings.DEFAULT);
                JSONObject json = new JSONObject(headerStr);
                offset += headerSize;
                JSONArray keys_json = json.names();
                String[] keys = new String[keys_json.length()];
                for(int i = 0; i < keys.length; i++){
                    keys[i] = keys_json.getString(i);
                }
                // Tensor data is read in this sorted key order, not in header order, so the data
                // blocks in the file must appear in ascending name order.
                if(keys.length > 1){
                    Arrays.sort(keys);
                }

                rules = new HashMap<>();
                for(String key : keys){
                    if(key == null){
                        continue;
                    }
                    JSONArray shapeJson = json.getJSONArray(key);
                    int[] shape = new int[shapeJson.length()];
                    // num is the element count, the product of the shape dimensions. For example,
                    // shape [2,3] gives 6 floats and 24 bytes, and an empty shape gives 1 element.
                    int num = 1;
                    for(int i = 0; i < shape.length; i++){
                        shape[i] = shapeJson.getInt(i);
                        num *= shape[i];
                    }
                    int numBytes = 4 * num;
                    // If any tensor would run past the end of the file, the whole result is
                    // dropped rather than keeping the tensors already read.
                    if(offset + numBytes > size){
                        rules = null;
                        break;
                    }
                    ByteBuffer bi = ByteBuffer.wrap(buffer, offset ,numBytes);
                    bi.order(ByteOrder.LITTLE_ENDIAN);
                    // The byte order is set before asFloatBuffer, so the float view reads
                    // little-endian and starts at this tensor's offset in the wrapped slice.
                    FloatBuffer fr = bi.asFloatBuffer();
                    Tensor weights = new Tensor(shape);
                    fr.get(weights.data, 0, num);
                    rules.put(key, weights);
                    // Advances past this tensor, so the next sorted key reads the block that
                    // follows it.
                    offset += numBytes;
                }
            } catch (Exception e) {
                //swallow
                rules = null;
            }catch (Throwable throwable) {
                // Throwables that are not Exceptions go to CrashShield under ModelFiles. In both
                // failure paths rules ends up null.
                CrashShield.handleThrowable(throwable, ModelFiles.class);
                rules = null;
            }
        }


        // map stays null, and no model is built, when parsing failed or was skipped.
        Map map = null;

        if(rules != null){
            map = new HashMap();

            Map keyMapping = null;
            if (!CrashShield.isCrashing(ScoringModel.class)) {
                try {
                    keyMapping = ScoringModel.KEY_MAPPING;
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(throwable, ScoringModel.class);
                }
            }

            // Tensor names found in KEY_MAPPING are renamed before the model is built, and other
            // names are kept as they are.
            // With no mapping (ScoringModel flagged or failing), every name is kept.
            for(Map.Entry<String, Tensor> entry : rules.entrySet()){
                String key = entry.getKey();
                if(keyMapping != null && keyMapping.containsKey(entry.getKey())){
                    key = (String)keyMapping.get(entry.getKey());
                    // A mapping entry whose value is null discards the whole map, so no model is
                    // built and no task entry is processed.
                    if (key == null){
                        map = null;
                        break;
                    }
                }
                // If two source names map to the same target name, the one the HashMap iteration
                // reaches last is kept.
                map.put(key, entry.getValue());
            }

        }

        ScoringModel mlModel = null;

        if (map != null) {
            try {
                // Any exception from the constructor leaves mlModel null, which skips every task
                // entry below.
                mlModel = new ScoringModel(map, null);
            }catch (Exception e){
            }
        }

        if (mlModel != null) {
            // Every entry in the source list is handled with the same model instance.
            Iterator iterator = slaves.iterator();

            while (iterator.hasNext()) {
                ModelRegistry.TaskEntry slave = (ModelRegistry.TaskEntry) iterator.next();
                // The rule file name is useCase, an underscore, versionId, then _rule; for
                // example, useCase a with versionId 3 gives a_3_rule.
                String ruleFile = new StringBuilder().append(slave.useCase).append('_').append(slave.versionId)
                        .append("_rule").toString();
                String ruleUrl = slave.ruleUrl;
                RuleLoadCallback ruleTask = new RuleLoadCallback(slave, mlModel);
                File dir = ModelFiles.getDirectory();
                File ruleFh = new File(dir, ruleFile);
                // A download starts only when a URL exists and the file is not yet on disk.
                // Otherwise the callback runs at once on the local file, including when no URL was
                // given and the file does not exist.
                if (ruleUrl != null && !ruleFh.exists()) {
                    (new DownloadTask(ruleUrl, ruleFh, ruleTask)).execute(new String[0]);
                } else {
                    ruleTask.onComplete(ruleFh);
                }
            }
        }

    }

    // Slides back from the current translation; the duration scales with the
    // share of the view's height (plus bottom margin) still to travel.
    @Override
    public final void setupValues() {
        TargetAnimator animator = (TargetAnimator) source;
        View view = animator.target;
        // Starting from the current translation lets a slide that was cut short continue from
        // where the view now sits.
        animator.setFloatValues(view.getTranslationY(), 0);
        int measuredHeight = view.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a measured height of 100 plus a bottom margin of 20 gives 120, and a
        // translation of 60 then gives |60 / 120| * 150 = 75 ms.
        int height = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? measuredHeight + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : measuredHeight;
        animator.setDuration((long) (Math.abs(view.getTranslationY() / height) * 150));
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        com.google.android.material.textfield.l_2 delegate = (com.google.android.material.textfield.l_2) source;
        AutoCompleteTextView editText = delegate.h;
        // Nothing changes when there is no edit text or when the helper check on it returns true.
        if (editText != null && !com.google.android.material.textfield.m_2.a(editText)) {
            CheckableImageButton iconView = delegate.d;
            int importantForAccessibility;
            // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and _YES, so the icon is hidden from
            // accessibility services while touch exploration is on.
            if (enabled) {
                importantForAccessibility = 2;
            } else {
                importantForAccessibility = 1;
            }
            WeakHashMap<View, PropertyAnimator> animatorMap = ViewHelper.ANIMATOR_MAP;
            ViewHelper.AccessibilityImpl.setImportantForAccessibility(iconView, importantForAccessibility);
        }
    }

    @Override
    public final Object execute() {
        // Serves as the critical-section body and returns the metrics loaded from the store held
        // as source.
        return ((ClientHealthMetricsStore)source).loadClientMetrics();
    }

    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a((Format) source);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }

    public final long timeUsToTargetTime(long timeUs) {
        // Maps a time in microseconds to a sample number using the FLAC stream metadata held as
        // source.
        return ((FlacStreamMetadata) source).getSampleNumber(timeUs);
    }


}
