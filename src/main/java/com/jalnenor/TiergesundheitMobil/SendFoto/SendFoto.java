/*
 * Lets the user take several photos, previews them in a ViewPager, uploads each one and then opens
 * a mail chooser listing the download links. The field number is shared state: btn_add raises it
 * and starts the camera, which writes image<number>.jpg into a "tappbayer" folder on external
 * storage. onActivityResult lowers it again on cancel and rebuilds the pager. post then walks
 * image1 to image<number> on a background thread, appending each link to urls, and mails them
 * after the last upload. The layout and report screen are chosen from the display's pixel size.
 */
package com.jalnenor.TiergesundheitMobil.SendFoto;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.MyPagerAdapter;
import com.jalnenor.TiergesundheitMobil.R;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SendFoto extends FragmentActivity {
  Button btn_add, btn_fotoaufnahme, btn_senden;
  private LinearLayout ll;
  LinearLayout ll_krankheitsbericht, ll_lexikon, ll_disclaimer, ll_datenschutz;

  private PagerAdapter mPagerAdapter;
  private List<Fragment> fragments;
  private ViewPager pager;
  private View pagerView;
  EditText et_sent_video_text;
  /**
   * Download links collected by post, each followed by a blank line, then handed whole to sendMail
   * as the list of files.
   */
  String urls = "";
  ProgressDialog m_ProgressDialog;

  /**
   * Count of photo slots, starting at 1. initialisePaging shows this many pages and post stops
   * uploading once it reaches this count.
   */
  int number = 1;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Display display = getWindowManager().getDefaultDisplay();
    int width = display.getWidth();
    int height = display.getHeight();
    // Tablet-sized screens get the tablet layout, phones are locked to portrait
    if ((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)) {
      setContentView(R.layout.sen_foto_tablet);
    } else if ((height >= 974 && width >= 728) || (height >= 728 && width >= 974)) {
      setContentView(R.layout.sen_foto_tablet);
    } else {
      // For example, a 480x800 display fails both checks (800 < 974) and lands here, while
      // 768x1024 matches the second check and 800x1280 the first.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setContentView(R.layout.sen_foto);
    }
    et_sent_video_text = (EditText) findViewById(R.id.et_sent_video_text);
    // Must follow setContentView, because initialisePaging looks up R.id.myfragment in the
    // inflated layout.
    initialisePaging(number);
    setListeners();

  }

  /**
   * Every button and menu row shares the single onClickListener, which dispatches on the view id.
   */
  private void setListeners() {
    btn_add = (Button) findViewById(R.id.btn_add);
    btn_add.setOnClickListener(onClickListener);
    btn_fotoaufnahme = (Button) findViewById(R.id.btn_fotoaufnahme);
    btn_fotoaufnahme.setOnClickListener(onClickListener);
    btn_senden = (Button) findViewById(R.id.btn_senden);
    btn_senden.setOnClickListener(onClickListener);

    ll_krankheitsbericht = (LinearLayout) findViewById(R.id.ll_krankheitsbericht);
    ll_krankheitsbericht.setOnClickListener(onClickListener);
    ll_lexikon = (LinearLayout) findViewById(R.id.ll_lexikon);
    ll_lexikon.setOnClickListener(onClickListener);
    ll_disclaimer = (LinearLayout) findViewById(R.id.ll_disclaimer);
    ll_disclaimer.setOnClickListener(onClickListener);
    ll_datenschutz = (LinearLayout) findViewById(R.id.ll_datenschutz);
    ll_datenschutz.setOnClickListener(onClickListener);

  }

  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.ll_krankheitsbericht:
          // An empty saved "name" sends the user to Krankheitsbericht_Start; otherwise the same
          // size thresholds as onCreate pick the tablet or phone report screen.
          SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
          mSharedPrefs.edit();
          String name = mSharedPrefs.getString("name", "");
          v.setPressed(true);
          Intent nt;
          if (name.toString().equalsIgnoreCase("")) {
            nt = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);
          } else {
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            if ((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)) {
              nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
            } else if ((height >= 974 && width >= 728) || (height >= 728 && width >= 974)) {
              nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
            } else {
              nt = new Intent(getApplicationContext(), Krankheitsbericht.class);
            }
          }
          // CLEAR_TOP finishes any activities above the target if it is already in the task, so
          // the menu does not stack duplicates.
          nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(nt);
          break;
        case R.id.ll_lexikon:
          v.setPressed(true);
          nt = new Intent(getApplicationContext(), LexiconMain.class);
          nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(nt);
          break;
        case R.id.ll_disclaimer:
          v.setPressed(true);
          nt = new Intent(getApplicationContext(), DisclaimerMain.class);
          nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(nt);
          break;
        case R.id.ll_datenschutz:
          v.setPressed(true);
          nt = new Intent(getApplicationContext(), DatenschutzMain.class);
          nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(nt);
          break;

        case R.id.btn_fotoaufnahme:
          // This button acts as a back press and leaves the screen.
          onBackPressed();
          break;
        case R.id.btn_add:
          // The increment comes before the camera starts so the new file gets the next name; for
          // example, number 1 becomes 2 and the camera writes image2.jpg. Request code 0 links
          // this to onActivityResult.
          number++;
          Intent takePhotoFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          takePhotoFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile("image" + number + ".jpg")));
          startActivityForResult(takePhotoFromCameraIntent, 0);
          break;
        case R.id.btn_senden:
          // The network upload runs off the UI thread, always starting with image1.jpg as slot 1;
          // any exception in the chain ends up here and closes the dialog.
          final Runnable viewJobs = new Runnable() {
            public void run() {
              try {
                post("image1.jpg", 1);
              } catch (Exception e) {
                e.printStackTrace();
                m_ProgressDialog.dismiss();
              }
            }
          };
          // The dialog is created before the thread starts so that post can dismiss it once the
          // last upload finishes.
          m_ProgressDialog = ProgressDialog.show(SendFoto.this, "Bitte warten...", "Daten werden geladen ...", true);
          Thread thread = new Thread(null, viewJobs, "MagentoBackground");
          thread.start();
          break;
        default:
          break;
      }
    }
  };
  /**
   * Builds a path in the "tappbayer" folder on external storage, creating the folder if needed;
   * the file itself may not exist. The fragments use the same path to find the photos.
   */
  private File getTempFile(String filename) {
    File path = new File(Environment.getExternalStorageDirectory(), "tappbayer");
    if (!path.exists())
      path.mkdir();
    return new File(path, filename);
  }
  /**
   * Sends an ACTION_SEND intent typed message/rfc822 to a chooser, with the user's text and the
   * link list placed in a fixed German body, then finishes this activity.
   */
  private void sendMail(String recipients, String userText, String files) {
    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { recipients });
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Anfrage über Bayer Tiergesundheit mobil");
    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Sehr geehrte Tierärztin, sehr geehrter Tierarzt,\n" + "\n" + "einer Ihrer Landwirte hat ein Problem\n" + "bei dem er Ihre Hilfe benötigen  könnte!\n" + "\n" + "Hier Ihre / Seine Nachricht:\n" + "\n" + userText + "\n\n" + "Über den / die folgenden Link(s) können Sie Bilder oder Videos zu dem Problem Ihres Landwirts anzeigen / downloaden.\n" + "\n" + files + "\n\n" + "Sie können den Landwirt direkt an (email des Landwirts) antworten.");
    emailIntent.setType("message/rfc822");
    startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
    finish();
  }

  // Uploads the photos one after another and mails the collected download links after the last one
  public void post(String filename, int currentnumber) throws Exception {
    // Each call opens its own client and posts the file as a multipart part named "file" with type
    // image/jpeg, then reads a JSON reply.
    Log.v("rrr", "start upload");
    HttpClient httpclient = new DefaultHttpClient();
    httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

    HttpPost httppost = new HttpPost("http://media-upload.example/api/ezp/content/post/UPLOAD_KEY_PLACEHOLDER");
    File file = getTempFile(filename);
    MultipartEntity mpEntity = new MultipartEntity();
    ContentBody cbFile = new FileBody(file, "image/jpeg");
    mpEntity.addPart("file", cbFile);

    httppost.setEntity(mpEntity);
    HttpResponse response = httpclient.execute(httppost);
    HttpEntity resEntity = response.getEntity();
    // A reply without an entity ends the chain at this photo, so no mail is started.
    if (resEntity != null) {
      String responseText = EntityUtils.toString(resEntity);
      JSONObject jObj = new JSONObject(responseText);
      JSONObject fields = jObj.getJSONObject("fields");
      JSONObject metadata = jObj.getJSONObject("metadata");
      JSONObject fileimage = fields.getJSONObject("image");
      // The last path segment is the second '|'-separated part of fields.image.value; for example,
      // "a|b.jpg" gives "b.jpg". The objectId from metadata and the image id complete the link.
      String[] files = fileimage.getString("value").split("\\|");
      urls = urls + "http://media-upload.example/content/download/" + metadata.getString("objectId") + "/" + fileimage.getString("id") + "/version/1/file/" + files[1] + "\n\n";
      // The recursion ends when the slot equals number. With number 3, the calls go
      // post(image1,1), then post(image2,2), then post(image3,3), and the last one mails.
      if (currentnumber == number) {
        m_ProgressDialog.dismiss();
        SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
        // The recipient is the saved "email" preference, or an empty string if none is stored.
        String email = mSharedPrefs.getString("email", "");
        sendMail(email, et_sent_video_text.getText().toString(), urls);
      } else {
        currentnumber++;
        post("image" + currentnumber + ".jpg", currentnumber);
      }
    }
    // Cleanup runs only after the nested call returns, so the clients are shut down in reverse
    // order, after the mail chooser has been started.
    if (resEntity != null) {
      resEntity.consumeContent();
    }
    httpclient.getConnectionManager().shutdown();
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 0) {
      // A cancelled camera took no photo, so the count that btn_add raised goes back
      if (resultCode != RESULT_OK)
        number--;
      // Runs on success or cancel, so the pager always shows exactly number pages.
      initialisePaging(number);
    }
  }

  /**
   * Builds one page per slot for counts 1 to 5; any other count gives an empty list. Each
   * ViewPagerAddFotto class shows a fixed file: the unnumbered one shows image1.jpg, and
   * ViewPagerAddFotto1 shows image2.jpg. The parameter hides the field of the same name.
   */
  public void initialisePaging(int number) {
    fragments = new Vector<Fragment>();
    if (number == 1) {
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto.class.getName()));
    } else if (number == 2) {
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto1.class.getName()));
    } else if (number == 3) {
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto1.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto2.class.getName()));
    } else if (number == 4) {
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto1.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto2.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto3.class.getName()));
    } else if (number == 5) {
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto1.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto2.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto3.class.getName()));
      fragments.add(Fragment.instantiate(SendFoto.this, ViewPagerAddFotto4.class.getName()));
    }
    // A fresh adapter is built on every call, replacing the previous page set.
    this.mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
    ll = (LinearLayout) findViewById(R.id.myfragment);
    // The pager is added once; a further photo only gives it the new adapter
    if (pagerView == null) {
      pagerView = View.inflate(this, R.layout.viewpager_anasayfa, null);
      // The pager takes the width and height from the container's own layout parameters.
      ll.addView(pagerView, new LinearLayout.LayoutParams(ll.getLayoutParams().width, ll.getLayoutParams().height));
    }
    pager = (ViewPager) ll.findViewById(R.id.viewpager0);
    pager.setAdapter(mPagerAdapter);
    // After a rebuild the view goes back to the first photo.
    pager.setCurrentItem(0);
  }
}
