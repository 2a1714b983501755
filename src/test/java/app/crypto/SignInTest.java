package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Only onSignInResponse records anything. The other callbacks stay empty because the tests
     * look only at responses.
     */
    private static final class Callbacks extends SignInCallbacksStub {
        final List<SignInResponse> responses = new ArrayList<>();

        @Override
        public void onAccountResolved(ConnectionOutcome result, AccountResult accountResult) {
        }

        @Override
        public void onRevokeAccess(Status status) {
        }

        @Override
        public void onSignInComplete(Status status, GoogleSignInAccount account) {
        }

        @Override
        public void onSignInResponse(SignInResponse response) {
            responses.add(response);
        }

        @Override
        public void onSignOutComplete(Status status) {
        }
    }

    private static final class Account extends BinderStub implements AccountAccessor {
        /**
         * The descriptor string is passed to BinderStub. dispatchTransaction refuses every call,
         * since the test only checks that this same object reaches the service.
         */
        Account() {
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }

    @Test
    public void theProxysCallsReachTheServiceWhichAnswersThroughTheCallbacks() throws Exception {
        SignInServiceStandIn service = new SignInServiceStandIn();
        SignInServiceProxy proxy = new SignInServiceProxy(service);
        Callbacks callbacks = new Callbacks();
        proxy.authenticate(new SignInRequest(2, new AccountRequest("user@example.org")), callbacks);
        assertEquals("user@example.org", service.lastRequest.request.accountName);
        assertEquals(1, callbacks.responses.size());
        assertEquals(8, callbacks.responses.get(0).getConnectionResult().code);
        assertNull(callbacks.responses.get(0).getAccount());

        Account account = new Account();
        // saveAccount must hand the service the very same object, as assertSame checks, together
        // with the save flag.
        proxy.saveAccount(account, 1, true);
        assertSame(account, service.savedAccount);
        assertTrue(service.savePassword);
        proxy.setSessionMode(4);
        assertEquals(4, service.sessionMode);
    }

    @Test
    public void anUnknownCallbackCodeIsRefused() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks");
        // The valid interface token is written first, so the only reason left for refusal is the
        // unknown code 5.
        assertFalse(new Callbacks().transact(5, data, Parcel.obtain(), 0));
    }

    private static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        // Writes the value, rewinds to position 0 and reads it back through the creator. Without
        // the rewind the creator would start reading at the end of the written data.
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void safeParcelsComeBackWhole() {
        SignInResponse response = roundTrip(new SignInResponse(3, new ConnectionOutcome(4, null), new AccountResponse("a@b.c")),
                SignInResponse.CREATOR);
        assertEquals(4, response.getConnectionResult().code);
        assertEquals("a@b.c", response.getAccount().accountName);
        SignInRequest request = roundTrip(new SignInRequest(7, new AccountRequest("x@y.z")), SignInRequest.CREATOR);
        assertEquals(7, request.version);
        assertEquals("x@y.z", request.request.accountName);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        assertEquals("value", roundTrip(new ParcelableBundle(bundle), ParcelableBundle.CREATOR).bundle.getString("key"));
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // beginObject and finishObject frame one object whose fields are tagged by id. Here id 1
        // becomes the version 6, while ids 9 and 8 are passed over, so request stays null.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 9, 1234);
        ParcelWriter.writeInt(parcel, 1, 6);
        ParcelWriter.writeParcelable(parcel, 8, new AccountRequest("ignored"), 0, false);
        ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        SignInRequest request = SignInRequest.CREATOR.createFromParcel(parcel);
        assertEquals(6, request.version);
        assertNull(request.request);
        // The same bytes, read again from the start as a ParcelableBundle, must give a null
        // bundle.
        parcel.setDataPosition(0);
        assertNull(ParcelableBundle.CREATOR.createFromParcel(parcel).bundle);
    }
}
