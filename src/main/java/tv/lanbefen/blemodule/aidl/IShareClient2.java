/*
 * Binder contract with a single call, onDataChanged, that passes one string per event. Stub reads
 * the string from the incoming Parcel and calls itself. Proxy writes the token and the string,
 * sends them through the remote binder and waits for the reply before returning.
 */
package tv.lanbefen.blemodule.aidl;

import android.os.IBinder;
import android.os.RemoteException;
/**
 * Client side of the second share service: device data as JSON.
 */
public interface IShareClient2 extends android.os.IInterface {
	public void onDataChanged(String data) throws RemoteException;

	/**
	 * A service overrides the calls it answers; the others do nothing and return 0, false or
	 * null.
	 */
	public abstract static class Stub extends android.os.Binder implements IShareClient2 {
		private static final java.lang.String DESCRIPTOR = "tv.lanbefen.blemodule.aidl.IShareClient2";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IShareClient2 asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IShareClient2))) {
				return ((IShareClient2) iin);
			}
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}
		/**
		 * The only transaction code, FIRST_CALL_TRANSACTION + 0; Proxy must send this same value.
		 */
		static final int TRANSACTION_onDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);

		@Override
		public void onDataChanged(String data) throws RemoteException {
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onDataChanged: {
				data.enforceInterface(DESCRIPTOR);
				// A null string written by Proxy is read back as null, so onDataChanged receives
				// null in that case.
				String arg0 = data.readString();
				this.onDataChanged(arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IShareClient2 {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onDataChanged(String data) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					// Returns only after the receiver's onDataChanged completes; readException
					// then rethrows any exception it reported.
					mRemote.transact(Stub.TRANSACTION_onDataChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
