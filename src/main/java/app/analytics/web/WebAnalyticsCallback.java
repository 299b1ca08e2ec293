/*
 * Receives a value from the platform's ValueCallback interface and writes it as a debug log line
 * under a fixed tag; the int type given at construction only selects which switch branch runs.
 */
package app.analytics.web;

import android.util.Log;
import android.webkit.ValueCallback;

public final class WebAnalyticsCallback implements ValueCallback {
  public final int type;

  public WebAnalyticsCallback(int type) {
    this.type = type;
  }

  @Override
  public void onReceiveValue(Object o) {
    // The cast throws ClassCastException for any non-String value, while a null passes through to
    // the log call.
    String value = (String) o;
    switch (type) {
      // A type outside 0 to 7 reaches default, which falls through into case 0.
      default:
      case 0: Log.d("QualeBexWebAnalytics", value); break;
      case 1: Log.d("QualeBexWebAnalytics", value); break;
      case 2: Log.d("QualeBexWebAnalytics", value); break;
      case 3: Log.d("QualeBexWebAnalytics", value); break;
      case 4: Log.d("QualeBexWebAnalytics", value); break;
      case 5: Log.d("QualeBexWebAnalytics", value); break;
      case 6: Log.d("QualeBexWebAnalytics", value); break;
      case 7: Log.d("QualeBexWebAnalytics", value); break;
    }
  }
}
