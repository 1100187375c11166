/*
 * Runnable that turns a numeric status code into a toast on the given service: codes 37 and 38
 * show string resources, code 48 shows a fixed max-size message, and any other code shows nothing.
 */
package app.recorder;

import com.ralrito.xrecord.screenrecorder.base.BaseService;
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;

public final class ErrorNotifier implements Runnable {
    public final int code;
    public final ScreenRecordService service;

    public ErrorNotifier(int code, ScreenRecordService service) {
        this.code = code;
        this.service = service;
    }

    @Override
    public final void run() {
        int code = this.code;
        BaseService service = this.service;
        switch (code) {
            case 37:
                service.showToast(2132017287);
                break;
            case 38:
                service.showToast(2132017640);
                break;
            default:
                // Reached only through default, so codes other than 37, 38 and 48 end here without
                // a toast.
                if (code == 48) {
                    service.showToast("The file reached the designated max size");
                    return;
                }
        }
    }
}
