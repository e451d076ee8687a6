/*
 * Defines the Binder contract for delivering device events: state codes, typed riding, running,
 * shaking and generic data strings, and jump or exercise counts. Stub receives transactions and
 * unpacks each Parcel into a call on itself. Proxy packs each call into a Parcel and sends it
 * through the remote IBinder. Both sides must agree on DESCRIPTOR, the transaction codes and the
 * order in which arguments are written and read. asInterface lets callers use the same interface
 * whether the other side is local or in another process.
 */
package tv.lanbefen.blemodule.aidl;

import android.os.IBinder;
import android.os.RemoteException;
/**
 * Client side of the share service: the riding app calls it back with device state and data.
 */
public interface IShareClient extends android.os.IInterface {
	public void onStateChanged(int state) throws RemoteException;
	public void onRidingDataChanged(int type, String value) throws RemoteException;
	public void onJumpingDataChanged(int count) throws RemoteException;
	public void onRunningDataChanged(int type, String value) throws RemoteException;
	public void onShakingDataChanged(int type, String value) throws RemoteException;
	public void onDataReceived(int type, String value) throws RemoteException;
	public void onExerciseCount(int count) throws RemoteException;

	/**
	 * A service overrides the calls it answers; the others do nothing and return 0, false or
	 * null.
	 */
	public abstract static class Stub extends android.os.Binder implements IShareClient {
		/**
		 * Interface token that Proxy writes and enforceInterface checks on every call; both
		 * processes must use exactly this string or the call is refused.
		 */
		private static final java.lang.String DESCRIPTOR = "tv.lanbefen.blemodule.aidl.IShareClient";

		public Stub() {
			// Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
			// returns it directly instead of a Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder and the local Stub when the binder lives in this process.
		 * Otherwise it returns a Proxy that forwards every call across processes.
		 */
		public static IShareClient asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IShareClient))) {
				return ((IShareClient) iin);
			}
			// Each call for a remote binder builds a new Proxy wrapping it.
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}
		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION: onStateChanged is + 0 and
		 * onExerciseCount is + 6. Proxy and onTransact must use the same values.
		 */
		static final int TRANSACTION_onStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onRidingDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onJumpingDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_onRunningDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_onShakingDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_onDataReceived = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_onExerciseCount = (IBinder.FIRST_CALL_TRANSACTION + 6);

		@Override
		public void onStateChanged(int state) throws RemoteException {
		}

		@Override
		public void onRidingDataChanged(int type, String value) throws RemoteException {
		}

		@Override
		public void onJumpingDataChanged(int count) throws RemoteException {
		}

		@Override
		public void onRunningDataChanged(int type, String value) throws RemoteException {
		}

		@Override
		public void onShakingDataChanged(int type, String value) throws RemoteException {
		}

		@Override
		public void onDataReceived(int type, String value) throws RemoteException {
		}

		@Override
		public void onExerciseCount(int count) throws RemoteException {
		}

		/**
		 * Dispatches on code, reads the arguments in the order Proxy wrote them, calls the
		 * matching method and writes the success header.
		 */
		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query with DESCRIPTOR, so a caller can check
			// which interface this binder implements.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onStateChanged: {
				// Must run before any argument is read, because the token precedes the arguments
				// in the Parcel.
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				this.onStateChanged(arg0);
				// Writes the success header that Proxy's readException consumes before it returns.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onRidingDataChanged: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				String arg1 = data.readString();
				// For example, a riding call sent as type 2 and value "15.3" reaches
				// onRidingDataChanged(2, "15.3") here.
				this.onRidingDataChanged(arg0, arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onJumpingDataChanged: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				this.onJumpingDataChanged(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onRunningDataChanged: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				String arg1 = data.readString();
				this.onRunningDataChanged(arg0, arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onShakingDataChanged: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				String arg1 = data.readString();
				this.onShakingDataChanged(arg0, arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onDataReceived: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				String arg1 = data.readString();
				this.onDataReceived(arg0, arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onExerciseCount: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				this.onExerciseCount(arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not listed above go to Binder, which handles the framework's own codes and
			// otherwise returns false.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Sends each interface call to the remote binder as a transaction and keeps no state
		 * beyond that binder.
		 */
		private static class Proxy implements IShareClient {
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
			public void onStateChanged(int state) throws RemoteException {
				// Parcels come from a pool and are returned in the finally block, so they are
				// recycled even when transact or readException throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					// The token goes first and the arguments follow in declaration order;
					// onTransact reads them back in exactly this order.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(state);
					// Flag 0 makes the call synchronous, so this thread waits until the other
					// side's onTransact returns.
					mRemote.transact(Stub.TRANSACTION_onStateChanged, _data, _reply, 0);
					// Rethrows on this side any exception the other side reported in the reply.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onRidingDataChanged(int type, String value) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// type is written before value; swapping them would make onTransact read the
					// string where it expects the int.
					_data.writeInt(type);
					_data.writeString(value);
					mRemote.transact(Stub.TRANSACTION_onRidingDataChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onJumpingDataChanged(int count) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(count);
					mRemote.transact(Stub.TRANSACTION_onJumpingDataChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onRunningDataChanged(int type, String value) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeString(value);
					mRemote.transact(Stub.TRANSACTION_onRunningDataChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onShakingDataChanged(int type, String value) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeString(value);
					mRemote.transact(Stub.TRANSACTION_onShakingDataChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onDataReceived(int type, String value) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeString(value);
					mRemote.transact(Stub.TRANSACTION_onDataReceived, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onExerciseCount(int count) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(count);
					mRemote.transact(Stub.TRANSACTION_onExerciseCount, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
