package tv.lanbefen.blemodule.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface shared between processes. Stub receives and dispatches calls, and Proxy
 * marshals them to the remote side.
 */
public interface IShareServer extends IInterface {
	public void registerService(String action) throws RemoteException;

	public String getUserInfo(int r) throws RemoteException;

	public int getMaxDamp() throws RemoteException;

	public boolean getDamp() throws RemoteException;

	public void setDamp(int level) throws RemoteException;

	public abstract static class Stub extends android.os.Binder implements
			IShareServer {
		/**
		 * Both sides must use this exact string, because enforceInterface rejects any call whose
		 * token differs.
		 */
		private static final java.lang.String DESCRIPTOR = "tv.lanbefen.blemodule.aidl.IShareServer";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object when caller and service share a process, and otherwise a Proxy
		 * that marshals each call. A null binder gives null.
		 */
		public static IShareServer asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IShareServer))) {
				return ((IShareServer) iin);
			}
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * Codes are positional and both sides must agree on them, so reordering or inserting
		 * entries breaks existing clients.
		 */
		static final int TRANSACTION_registerService = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getUserInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getMaxDamp = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getDamp = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_setDamp = (IBinder.FIRST_CALL_TRANSACTION + 4);

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_registerService: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String arg0 = data.readString();
				this.registerService(arg0);
				reply.writeNoException();
				return true;
			}

			// Reads must follow the Proxy's write order: the token first, then the int argument.
			case TRANSACTION_getUserInfo: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				java.lang.String result = this.getUserInfo(arg0);
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}

			case TRANSACTION_getMaxDamp: {
				data.enforceInterface(DESCRIPTOR);
				int result = this.getMaxDamp();
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			case TRANSACTION_getDamp: {
				data.enforceInterface(DESCRIPTOR);
				boolean result = this.getDamp();
				reply.writeNoException();
				// Booleans travel as an int, 1 for true and 0 for false. The Proxy treats any
				// nonzero value as true.
				reply.writeInt(((result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_setDamp: {
				data.enforceInterface(DESCRIPTOR);
				int level = data.readInt();
				this.setDamp(level);
				reply.writeNoException();
				return true;
			}
			
			
			}
			// Unknown codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IShareServer {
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
			public void registerService(String action) throws RemoteException {
				// Parcels come from a pool and are recycled in finally, even when transact throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(action);
					mRemote.transact(TRANSACTION_registerService, _data,
							_reply, 0);
					// Rethrows any exception the remote side wrote into its reply.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			@Override
			public String getUserInfo(int r) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(r);
					mRemote.transact(TRANSACTION_getUserInfo, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int getMaxDamp() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getMaxDamp, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean getDamp() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDamp, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void setDamp(int level) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(level);
					mRemote.transact(TRANSACTION_setDamp, _data,_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}
		}
	}
}
