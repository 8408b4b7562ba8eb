/*
 * Trip-safety screen that shows the auto-share state and the emergency contact name. Tapping the
 * share state opens SelfShareSettingActivity. Tapping the contact opens the system contact picker.
 * The picked contact's phone number is stripped of dashes and whitespace and sent to the server
 * with the name. The label is updated when the server call succeeds.
 */
package xiang.ai.chen.activity.setting;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class TripSafeActivity extends BaseActivity {

    @Override
    protected int getLayooutid() {
        return R.layout.act_trip_safe;
    }

    @BindView(R.id.jinji_people)
    TextView jinjiPeople;
    @BindView(R.id.share_state)
    TextView share_state;

    
    @Override
    protected void initView() {

        setTitle("行程安全");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }


    @Override
    protected void initListener() {


    }

    @Override
    protected void initDate() {

    }

    /**
     * Labels are filled here instead of in initDate, so changes made on the sharing screen show on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // If the value is empty, the status label keeps its layout text.
        if (EmptyUtils.isNotEmpty(getUser_2().getIs_enable_share())) {
            if (1 == getUser_2().getIs_enable_share()) {
                share_state.setText("已开启");
            } else {
                share_state.setText("已关闭");
            }
        }

        if (EmptyUtils.isNotEmpty(getUser_2().getEmerg_contatc_people())) {
            jinjiPeople.setText(getUser_2().getEmerg_contatc_people());
        }

    }

    @OnClick({R.id.share_state, R.id.jinji_people})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.share_state:
                startActivity(SelfShareSettingActivity.class);
                break;

            case R.id.jinji_people:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result and is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {

            Uri contactData = data.getData();
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // Moves to the single picked contact row before its columns are read.
            cursor.moveToFirst();
            Contact contact = getContactPhone(cursor);
            // the picked contact may have no phone number
            if (contact == null) {
                return;
            }
            LogUtils.e(contact.name + "===" + contact.number);
            SetJinJi(contact);
        }
    }

    private void SetJinJi(Contact contact) {

        String name = contact.name;
        // Dashes and then all whitespace are removed, so "12-34 56" becomes "123456".
        String number = contact.number.replaceAll("-", "");
        number= number.replaceAll("\\s", "");

        // The name and number fill the fifth and sixth positional arguments; every other argument
        // is an empty string.
        X.getApp().app_update_aut("","","","",name,number.trim(),
                "","","","","","","")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        UpdateUserInfo(null);
                        // The label shows the contact's name, not the number.
                        jinjiPeople.setText(contact.name);
                    }
                });
    }

    /**
     * Returns null when the contact's HAS_PHONE_NUMBER is 0. Otherwise it reads that contact's
     * phone rows.
     */
    private Contact getContactPhone(Cursor cursor) {
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        Contact contact = null;
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人的电话号码的cursor;
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            if (phones.moveToFirst()) {
                // Each row replaces contact, so when the contact has several numbers the last row
                // is the one returned.
                while (phones.isAfterLast() == false) {
                    int phoneindex = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameindex = phones
                            .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    contact = new Contact();
                    contact.number = phones.getString(phoneindex);
                    contact.name = phones.getString(nameindex);
                    phones.moveToNext();
                }
            }
            // Only the phone cursor is closed here; the picked-contact cursor comes from
            // managedQuery.
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        return contact;
    }

    /**
     * Holds one display name and one raw phone number read from the contacts provider.
     */
    private class Contact {
        public String name;
        public String number;
    }
}
