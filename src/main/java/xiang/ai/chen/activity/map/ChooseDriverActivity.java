/*
 * Screen for entering the rider's name and phone, either typed or filled from a contact picked in
 * the phone book. Tapping the address-list view starts the system picker with request code 1.
 * onActivityResult reads the chosen contact through getContactPhone and writes it into both
 * fields. The right title button builds the result from the fields, posts it on the default
 * EventBus and closes the screen.
 */
package xiang.ai.chen.activity.map;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.click.BackClick;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.entry.Contact;

public class ChooseDriverActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Set by a contact pick and reused on confirm. It becomes null again when the picked contact
     * has no phone number.
     */
    private Contact contact;
    @Override
    protected int getLayooutid() {
        return R.layout.act_choose_driver;
    }

    @Override
    protected void initView() {
        setTitle("换乘车人");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        // If no contact was picked, confirm creates a fresh Contact, so typing alone also produces
        // a result.
        getRightTitleText("确认",ok->{
            // The two fields are read as shown, so edits made after picking a contact count.
            if(EmptyUtils.isEmpty(contact))
            { contact =new Contact();
            }
            contact.name=name.getText().toString().trim();
            contact.number=phone.getText().toString().trim();
            // Posted on the default EventBus just before finish, so only subscribers registered at
            // that moment receive it.
            EventBus.getDefault().post(contact);
            finish();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    @OnClick({
            R.id.address_list})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.address_list) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // This request code must match the check in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回码等于-1，说明操作执行成功。
        if (resultCode == RESULT_OK) {
            // requestCode为1，读取手机通信录。
            if (requestCode == 1) {
                Uri contactData = data.getData();
                // managedQuery leaves the cursor's lifecycle to the activity, which is why it is
                // not closed here. moveToFirst puts it on the single picked contact.
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                // getContactPhone是具体获取指定联系人的电话号码的方法。
                contact = getContactPhone(cursor);
                // When the contact has no phone number, the fields keep their earlier text, but
                // the contact field is now null.
                if (contact == null) {
                    return;
                }
                // Dashes and spaces are stripped, so "12-34 56" becomes "123456".
                contact.number=contact.number.replace("-","").replace(" ","");
                name.setText(contact.name);
                phone.setText(contact.number);


            }
        }
    }

    /**
     * Returns null when HAS_PHONE_NUMBER is 0. Otherwise it queries the phone rows for the
     * contact's _ID and builds a Contact from them.
     */
    private Contact getContactPhone(Cursor cursor) {
        // 是否有电话号码
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        Contact contact = null;

        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone.moveToFirst()) {
                // Each row replaces contact, so when a contact has several numbers, the last row's
                // number and name are kept.
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int phoneindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    contact = new Contact();
                    contact.number = phone.getString(phoneindex);

                    contact.name = phone.getString(nameindex);
                }
            }
            // Unlike the managed cursor, this one is closed here.
            if (!phone.isClosed()) {
                phone.close();
            }

        }

        return contact;

    }


}
