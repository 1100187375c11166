/*
 * Schedules and cancels exact wall-clock wakeup alarms that send a delay-met intent to
 * SystemAlarmService for work identified by work spec id and generation. scheduleAlarm looks up
 * the stored system id for that work. If one exists, it cancels and re-sets the alarm under that
 * id. Otherwise it takes a new id from IdGenerator, stores it, then sets the alarm. setAlarm and
 * cancelAlarm both build the PendingIntent from delayMetIntent, using the alarm id as the request
 * code, so both must get the same id to address the same alarm. ExactAlarmHelper makes the final
 * AlarmManager.setExact call.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.utils.IdGenerator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.work.Logger;

public final class AlarmScheduler {

    public static final int DEFAULT_ALARM_ID = 0;

    static {
        Logger.tagWithPrefix("Alarms");
    }

    /**
     * Schedules an alarm for the given work id. A stored system id is reused when one
     * exists; otherwise a new id is generated and stored before the alarm is set.
     */
    public static void scheduleAlarm(
            @NonNull Context context,
            @NonNull WorkDatabase workDatabase,
            @NonNull WorkGenerationalId workSpecId,
            long triggerAt) {
        SystemIdInfoDao workSpecDao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = workSpecDao.getSystemIdInfo(workSpecId);

        // Reusing the stored id keeps the same PendingIntent request code, so the old alarm is
        // cancelled and replaced rather than a second one being added.
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAt);
        } else {
            IdGenerator idGenerator = new IdGenerator(workDatabase);
            Object nextId = idGenerator.nextAlarmManagerId();
            Intrinsics.checkNotNullExpressionValue(nextId, "workDatabase.runInTransa\u2026ANAGER_ID_KEY)\n        })");
            // The generator hands back a boxed number, which is unboxed here to the int used as
            // the PendingIntent request code.
            int alarmManagerId = ((Number) nextId).intValue();
            // The id is stored before the alarm is set, so a later scheduleAlarm for the same work
            // finds it and takes the reuse branch.
            workSpecDao.insertSystemIdInfo(new SystemIdInfo(workSpecId.getWorkSpecId(), workSpecId.getGeneration(), alarmManagerId));
            setAlarm(context, workSpecId, alarmManagerId, triggerAt);
        }
    }

    public static void setAlarm(
            @NonNull Context context,
            @NonNull WorkGenerationalId workSpecId,
            int alarmManagerId,
            long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent with this request code take
        // the new intent's extras instead of keeping stale ones.
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        context,
                        alarmManagerId,
                        delayMetIntent(context, workSpecId),
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

        // If the alarm service is unavailable, no alarm is set and nothing is reported to the
        // caller.
        if (alarmManager != null) {
            ExactAlarmHelper.setExact(
                    alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    /**
     * Cancels the currently scheduled alarm for the specific dbId.  If does not exist, no
     * such alarm is set and returns gracefully.
     */
    public static void cancelAlarm(
            @NonNull Context context,
            @NonNull WorkGenerationalId workSpecId,
            int alarmManagerId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists, which
        // is how this method tells that there is no alarm to cancel.
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        context,
                        alarmManagerId,
                        delayMetIntent(context, workSpecId),
                        PendingIntent.FLAG_NO_CREATE
                                | PendingIntent.FLAG_IMMUTABLE);

        if (pendingIntent != null && alarmManager != null) {
            Logger logger = Logger.get();
            workSpecId.toString();
            Objects.requireNonNull(logger);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * The intent that tells SystemAlarmService the delay of this work is over.
     */
    static Intent delayMetIntent(Context context, WorkGenerationalId id) {
        // The id and generation travel as extras so the service can tell which work item and which
        // generation the delay belongs to.
        return new Intent(context, SystemAlarmService.class)
                .setAction("ACTION_DELAY_MET")
                .putExtra("KEY_WORKSPEC_ID", id.getWorkSpecId())
                .putExtra("KEY_WORKSPEC_GENERATION", id.getGeneration());
    }

    public static final class ExactAlarmHelper {
        public static void setExact(
                AlarmManager alarmManager,
                int alarmType,
                long triggerAtMillis,
                PendingIntent pendingIntent) {
            // The trigger time is interpreted according to alarmType; with RTC_WAKEUP it is
            // wall-clock milliseconds and the alarm wakes the device.
            alarmManager.setExact(alarmType, triggerAtMillis, pendingIntent);
        }
    }
}
