package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class BankServiceStub extends Binder implements IPushService {
	private static final String DESCRIPTOR = "cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank";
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
		return (queryLocalInterface == null || !(queryLocalInterface instanceof IPushService)) ? new BankServiceProxy(iBinder) : (IPushService) queryLocalInterface;
	}

	@Override
	public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		switch (i) {
			case TRANSACTION_encodeBytes /*1*/:
				parcel.enforceInterface(DESCRIPTOR);
				byte[] encodeBytes = encodeBytes(parcel.createByteArray());
				parcel2.writeNoException();
				parcel2.writeByteArray(encodeBytes);
				return true;
			case TRANSACTION_decodeBytes /*2*/:
				parcel.enforceInterface(DESCRIPTOR);
				byte[] decodeBytes = decodeBytes(parcel.createByteArray());
				parcel2.writeNoException();
				parcel2.writeByteArray(decodeBytes);
				return true;
			case TRANSACTION_getStringValue /*3*/:
				parcel.enforceInterface(DESCRIPTOR);
				String stringValue = getStringValue(parcel.readString());
				parcel2.writeNoException();
				parcel2.writeString(stringValue);
				return true;
			case TRANSACTION_isEnabled /*4*/:
				parcel.enforceInterface(DESCRIPTOR);
				boolean isEnabled = isEnabled();
				parcel2.writeNoException();
				parcel2.writeInt(isEnabled ? 1 : 0);
				return true;
			case TRANSACTION_isConnected /*5*/:
				parcel.enforceInterface(DESCRIPTOR);
				boolean isConnected = isConnected();
				parcel2.writeNoException();
				parcel2.writeInt(isConnected ? 1 : 0);
				return true;
			case TRANSACTION_getMapValue /*6*/:
				parcel.enforceInterface(DESCRIPTOR);
				Map mapValue = getMapValue(parcel.readString(), parcel.readString());
				parcel2.writeNoException();
				parcel2.writeMap(mapValue);
				return true;
			case TRANSACTION_encodeBytesWithKey /*7*/:
				parcel.enforceInterface(DESCRIPTOR);
				byte[] encodeBytesWithKey = encodeBytesWithKey(parcel.createByteArray(), parcel.readString());
				parcel2.writeNoException();
				parcel2.writeByteArray(encodeBytesWithKey);
				return true;
			case TRANSACTION_hasKey /*8*/:
				parcel.enforceInterface(DESCRIPTOR);
				boolean hasKey = hasKey(parcel.readString());
				parcel2.writeNoException();
				parcel2.writeInt(hasKey ? 1 : 0);
				return true;
			case TRANSACTION_getVersion /*9*/:
				parcel.enforceInterface(DESCRIPTOR);
				String version = getVersion();
				parcel2.writeNoException();
				parcel2.writeString(version);
				return true;
			case TRANSACTION_getDeviceId /*10*/:
				parcel.enforceInterface(DESCRIPTOR);
				String deviceId = getDeviceId();
				parcel2.writeNoException();
				parcel2.writeString(deviceId);
				return true;
			// INTERFACE_TRANSACTION
			case 1598968902:
				parcel2.writeString(DESCRIPTOR);
				return true;
			default:
				return super.onTransact(i, parcel, parcel2, i2);
		}
	}
}
