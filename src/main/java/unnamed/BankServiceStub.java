/*
 * Server-side Binder base for an IPushService interface: subclasses supply the ten operations, and
 * onTransact unpacks each incoming call by its code, runs the matching method and writes the
 * result back. asInterface is the client entry point. It returns the local object when caller and
 * service share a process, and otherwise wraps the binder in BankServiceProxy. Both sides must
 * agree on the descriptor and the transaction codes, because each call is checked against the
 * descriptor before its arguments are read.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class BankServiceStub extends Binder implements IPushService {
	/**
	 * Interface token checked by enforceInterface on every call and returned for the interface
	 * query; a client sending a different token is rejected.
	 */
	private static final String DESCRIPTOR = "cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank";
	/**
	 * Transaction codes shared with the proxy; if the two sides disagree on a number, a call
	 * reaches the wrong method.
	 */
	static final int TRANSACTION_decodeBytes = 2;
	static final int TRANSACTION_encodeBytes = 1;
	static final int TRANSACTION_encodeBytesWithKey = 7;
	static final int TRANSACTION_getDeviceId = 10;
	static final int TRANSACTION_getMapValue = 6;
	static final int TRANSACTION_getStringValue = 3;
	static final int TRANSACTION_getVersion = 9;
	static final int TRANSACTION_hasKey = 8;
	static final int TRANSACTION_isConnected = 5;
	static final int TRANSACTION_isEnabled = 4;

	public static IPushService asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
		// A local object of the right type is returned directly, so same-process calls skip
		// parceling; any other binder, including one whose local interface has another type, gets
		// a proxy.
		return (queryLocalInterface == null || !(queryLocalInterface instanceof IPushService)) ? new BankServiceProxy(iBinder) : (IPushService) queryLocalInterface;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case TRANSACTION_encodeBytes /*1*/:
				data.enforceInterface(DESCRIPTOR);
				byte[] encodeBytes = encodeBytes(data.createByteArray());
				// writeNoException goes before the result so the caller's exception check reads
				// the status header first.
				reply.writeNoException();
				reply.writeByteArray(encodeBytes);
				return true;
			case TRANSACTION_decodeBytes /*2*/:
				data.enforceInterface(DESCRIPTOR);
				byte[] decodeBytes = decodeBytes(data.createByteArray());
				reply.writeNoException();
				reply.writeByteArray(decodeBytes);
				return true;
			case TRANSACTION_getStringValue /*3*/:
				data.enforceInterface(DESCRIPTOR);
				String stringValue = getStringValue(data.readString());
				reply.writeNoException();
				reply.writeString(stringValue);
				return true;
			case TRANSACTION_isEnabled /*4*/:
				data.enforceInterface(DESCRIPTOR);
				boolean isEnabled = isEnabled();
				reply.writeNoException();
				// Booleans travel as ints, 1 for true and 0 for false.
				reply.writeInt(isEnabled ? 1 : 0);
				return true;
			case TRANSACTION_isConnected /*5*/:
				data.enforceInterface(DESCRIPTOR);
				boolean isConnected = isConnected();
				reply.writeNoException();
				reply.writeInt(isConnected ? 1 : 0);
				return true;
			case TRANSACTION_getMapValue /*6*/:
				data.enforceInterface(DESCRIPTOR);
				Map mapValue = getMapValue(data.readString(), data.readString());
				reply.writeNoException();
				reply.writeMap(mapValue);
				return true;
			case TRANSACTION_encodeBytesWithKey /*7*/:
				data.enforceInterface(DESCRIPTOR);
				byte[] encodeBytesWithKey = encodeBytesWithKey(data.createByteArray(), data.readString());
				reply.writeNoException();
				reply.writeByteArray(encodeBytesWithKey);
				return true;
			case TRANSACTION_hasKey /*8*/:
				data.enforceInterface(DESCRIPTOR);
				boolean hasKey = hasKey(data.readString());
				reply.writeNoException();
				reply.writeInt(hasKey ? 1 : 0);
				return true;
			case TRANSACTION_getVersion /*9*/:
				data.enforceInterface(DESCRIPTOR);
				String version = getVersion();
				reply.writeNoException();
				reply.writeString(version);
				return true;
			case TRANSACTION_getDeviceId /*10*/:
				data.enforceInterface(DESCRIPTOR);
				String deviceId = getDeviceId();
				reply.writeNoException();
				reply.writeString(deviceId);
				return true;
			// INTERFACE_TRANSACTION
			case 1598968902:
				reply.writeString(DESCRIPTOR);
				return true;
			default:
				// Codes not handled above fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
		}
	}
}
