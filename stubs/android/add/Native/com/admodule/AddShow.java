/*
 * Stand-in for the ad module's backend client. It posts each call to the backend stand-in
 * (stubs/server) at the address in the system property "addshow.url" (default this machine),
 * as multipart form fields and an optional file, off the main thread, and answers on the main
 * thread. The session that signup or login hands out is kept and sent with every call.
 */
package add.Native.com.admodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AddShow {
    private static final String BOUNDARY = "----AddShowBoundary";

    public void handleCall(Context context, int code, HashMap<String, String> map, ErrorListner listener) {
        handleCall(context, code, map, null, listener);
    }

    public void handleCall(Context context, final int code, HashMap<String, String> map, final File file, final ErrorListner listener) {
        final SharedPreferences session = context.getSharedPreferences("addshow_session", Context.MODE_PRIVATE);
        final HashMap<String, String> fields = new HashMap<>(map);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(code, fields, file, session.getString("session", ""));
                    String newSession = new JSONObject(body).optString("session");
                    if (!newSession.isEmpty()) {
                        session.edit().putString("session", newSession).commit();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(body);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e.getMessage() == null ? e.toString() : e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private String post(int code, Map<String, String> fields, File file, String session) throws Exception {
        String base = System.getProperty("addshow.url", "http://127.0.0.1:8080");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + code).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Session", session);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                part(out, "name=\"" + field.getKey() + "\"");
                out.write(field.getValue().getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            if (file != null) {
                part(out, "name=\"file\"; filename=\"" + file.getName() + "\"");
                out.write(Files.readAllBytes(file.toPath()));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new Exception("Server error " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    private void part(OutputStream out, String disposition) throws Exception {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
    }
}
