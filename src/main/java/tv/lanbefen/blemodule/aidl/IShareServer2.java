/*
 * Binder contract for a request and answer exchange: dataProcessing sends one string to the
 * service and returns the service's string answer. Stub reads the request, runs dataProcessing,
 * then writes the success header followed by the result. Proxy writes the token and request, waits
 * on transact, checks for an exception and then reads the result. Both sides must keep the header
 * before the result.
 */
package tv.lanbefen.blemodule.aidl;

import android.os.IBinder;
import android.os.RemoteException;
/**
 * Second share service: one call carrying a JSON request, answered with JSON.
 */
public interface IShareServer2 extends android.os.IInterface {
	public String dataProcessing(String data) throws RemoteException;

	/**
	 * A service overrides the calls it answers; the others do nothing and return 0, false or
	 * null.
	 */
	public abstract static class Stub extends android.os.Binder implements IShareServer2 {
		private static final java.lang.String DESCRIPTOR = "tv.lanbefen.blemodule.aidl.IShareServer2";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IShareServer2 asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IShareServer2))) {
				return ((IShareServer2) iin);
			}
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}
		static final int TRANSACTION_dataProcessing = (IBinder.FIRST_CALL_TRANSACTION + 0);

		@Override
		public String dataProcessing(String data) throws RemoteException {
			return null;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_dataProcessing: {
				data.enforceInterface(DESCRIPTOR);
				String arg0 = data.readString();
				String result = this.dataProcessing(arg0);
				reply.writeNoException();
				// The result follows the success header. A null result travels as null and Proxy
				// returns null to its caller.
				reply.writeString(result);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IShareServer2 {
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
			public String dataProcessing(String data) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					mRemote.transact(Stub.TRANSACTION_dataProcessing, _data, _reply, 0);
					_reply.readException();
					// Read only after readException succeeds; if the service reported an
					// exception, no result is read and the finally block still recycles both
					// Parcels.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
}
