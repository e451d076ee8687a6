/*
 * Carries device-control calls between processes over Binder. A caller turns a binder into an
 * IShareServer with Stub.asInterface, getting the service object itself when it is in the same
 * process, or a Proxy otherwise. Each Proxy method writes the interface token and its arguments
 * into a Parcel and sends them under a fixed transaction code. On the service side,
 * Stub.onTransact checks the token, reads the arguments back in the same order, calls the
 * service's override, and writes an exception header followed by any result. Both sides must agree
 * on the codes, the argument order and the encodings, such as booleans sent as int 1 or 0.
 */
package tv.lanbefen.blemodule.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Called through a Proxy, any method can throw RemoteException when the transaction fails; the
 * Stub's own default bodies throw nothing.
 */
public interface IShareServer extends IInterface {
	public void registerService(String action) throws RemoteException;

	public String getUserInfo(int r) throws RemoteException;

	public int getMaxDamp() throws RemoteException;

	public boolean getDamp() throws RemoteException;

	public void setDamp(int level) throws RemoteException;

	public void bindClient(String action) throws RemoteException;

	public int getDeviceType() throws RemoteException;

	public void setSlope(int slope) throws RemoteException;

	public boolean getSlope() throws RemoteException;

	public void setSpeed(float speed) throws RemoteException;

	public void setTime(int second) throws RemoteException;

	public void setDistance(float distance) throws RemoteException;

	public void setCalorie(float calorie) throws RemoteException;

	public void setOnOff(boolean isOn) throws RemoteException;

	public void setProgram(int program, int time) throws RemoteException;

	public void setStep(int step) throws RemoteException;

	/**
	 * This is the service-side base. A subclass is the Binder object that receives transactions
	 * and overrides the calls it supports, and it also acts as its own local IShareServer.
	 */
	public abstract static class Stub extends android.os.Binder implements
			IShareServer {
		/**
		 * Every Proxy call writes this first, and enforceInterface checks it in each onTransact
		 * case, so a parcel carrying another token is rejected instead of misread.
		 */
		private static final java.lang.String DESCRIPTOR = "tv.lanbefen.blemodule.aidl.IShareServer";

		public Stub() {
			// Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
			// find it, so same-process callers call it directly with no parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder and the object itself when the binder was created in this
		 * process. Otherwise it returns a new Proxy that marshals each call, and a remote binder
		 * gets a fresh Proxy on every call.
		 */
		public static IShareServer asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface finds an object only when attachInterface was called on it in
			// this process with this same descriptor.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IShareServer))) {
				return ((IShareServer) iin);
			}
			return new Proxy(obj);
		}

		/**
		 * The Stub is itself the Binder, so it hands out itself; Proxy.asBinder hands out the
		 * remote binder instead.
		 */
		public android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION; for example, setStep is
		 * FIRST_CALL_TRANSACTION + 15. Proxy and onTransact both use these constants, so inserting
		 * or reordering one renumbers the rest, and a peer built with the other numbering would
		 * run the wrong method.
		 */
		static final int TRANSACTION_registerService = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getUserInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getMaxDamp = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getDamp = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_setDamp = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_bindClient = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_getDeviceType = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_setSlope = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_getSlope = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_setSpeed = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_setTime = (IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_setDistance = (IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_setCalorie = (IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_setOnOff = (IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_setProgram = (IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_setStep = (IBinder.FIRST_CALL_TRANSACTION + 15);

		/**
		 * A service overrides the calls it answers; the others do nothing and return 0, false or
		 * null.
		 */
		@Override
		public void registerService(String action) throws RemoteException {
		}

		@Override
		public String getUserInfo(int r) throws RemoteException {
			return null;
		}

		@Override
		public int getMaxDamp() throws RemoteException {
			return 0;
		}

		@Override
		public boolean getDamp() throws RemoteException {
			return false;
		}

		@Override
		public void setDamp(int level) throws RemoteException {
		}

		@Override
		public void bindClient(String action) throws RemoteException {
		}

		@Override
		public int getDeviceType() throws RemoteException {
			return 0;
		}

		@Override
		public void setSlope(int slope) throws RemoteException {
		}

		@Override
		public boolean getSlope() throws RemoteException {
			return false;
		}

		@Override
		public void setSpeed(float speed) throws RemoteException {
		}

		@Override
		public void setTime(int second) throws RemoteException {
		}

		@Override
		public void setDistance(float distance) throws RemoteException {
		}

		@Override
		public void setCalorie(float calorie) throws RemoteException {
		}

		@Override
		public void setOnOff(boolean isOn) throws RemoteException {
		}

		@Override
		public void setProgram(int program, int time) throws RemoteException {
		}

		@Override
		public void setStep(int step) throws RemoteException {
		}

		/**
		 * Dispatches one incoming transaction by code and returns true when it was handled. Each
		 * case reads exactly what the matching Proxy method wrote, in the same order, then writes
		 * the no-exception header and any result that the Proxy reads back.
		 */
		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query, which carries no interface token to check.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_registerService: {
				// enforceInterface consumes the token the Proxy wrote first, so the reads after it
				// start at the first argument.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String arg0 = data.readString();
				this.registerService(arg0);
				// The header is written before any result because the Proxy calls readException
				// before it reads the result.
				reply.writeNoException();
				return true;
			}

			case TRANSACTION_getUserInfo: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				// The string result follows the header; a null result is written as a null string
				// and read back as null by the Proxy.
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
				// Booleans cross as int 1 or 0, and Proxy.getDamp turns any nonzero int back into
				// true.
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
			case TRANSACTION_bindClient: {
				data.enforceInterface(DESCRIPTOR);
				String arg0 = data.readString();
				this.bindClient(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getDeviceType: {
				data.enforceInterface(DESCRIPTOR);
				int result = this.getDeviceType();
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			case TRANSACTION_setSlope: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				this.setSlope(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getSlope: {
				data.enforceInterface(DESCRIPTOR);
				boolean result = this.getSlope();
				reply.writeNoException();
				reply.writeInt(((result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_setSpeed: {
				data.enforceInterface(DESCRIPTOR);
				// Floats are read with readFloat to match the Proxy's writeFloat; reading them as
				// int would misinterpret the bits.
				float arg0 = data.readFloat();
				this.setSpeed(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setTime: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				this.setTime(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setDistance: {
				data.enforceInterface(DESCRIPTOR);
				float arg0 = data.readFloat();
				this.setDistance(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setCalorie: {
				data.enforceInterface(DESCRIPTOR);
				float arg0 = data.readFloat();
				this.setCalorie(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setOnOff: {
				data.enforceInterface(DESCRIPTOR);
				// Any nonzero int reads as true, matching the 1 or 0 the Proxy writes.
				boolean arg0 = (0 != data.readInt());
				this.setOnOff(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setProgram: {
				data.enforceInterface(DESCRIPTOR);
				// Program is read before time because Proxy.setProgram writes them in that order;
				// swapping these reads would swap the two values.
				int arg0 = data.readInt();
				int arg1 = data.readInt();
				this.setProgram(arg0, arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setStep: {
				data.enforceInterface(DESCRIPTOR);
				int arg0 = data.readInt();
				this.setStep(arg0);
				reply.writeNoException();
				return true;
			}
			
			
			}
			// Codes with no case here, such as ones from a peer with different numbering, go to
			// Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * This is the client-side implementation for a binder in another process. Each method
		 * packs its arguments into a Parcel, runs a synchronous transaction and unpacks the reply.
		 */
		private static class Proxy implements IShareServer {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			/**
			 * Returns the remote binder rather than this object, so handing this binder on reaches
			 * the service directly.
			 */
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Reports the interface token this proxy writes at the start of every call.
			 */
			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void registerService(String action) throws RemoteException {
				// Both parcels come from the framework's pool. The finally block recycles them
				// even when transact or readException throws, so neither may be touched after the
				// method returns.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					// The token goes first so that the Stub's enforceInterface reads it before the
					// argument.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(action);
					// Flag 0 makes the call synchronous: it blocks until the service has written
					// its reply.
					mRemote.transact(TRANSACTION_registerService, _data,
							_reply, 0);
					// Rethrows an exception the service recorded in the reply header; on success
					// it moves past the header to any result.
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
				// Declared outside the try so the value read before the parcels are recycled can
				// still be returned.
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(r);
					mRemote.transact(TRANSACTION_getUserInfo, _data, _reply, 0);
					_reply.readException();
					// The string is read only after the exception header, mirroring the order in
					// which the Stub writes.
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
					// Nonzero means true, decoding the 1 or 0 that the Stub writes.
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

			@Override
			public void bindClient(String action) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(action);
					mRemote.transact(Stub.TRANSACTION_bindClient, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int getDeviceType() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDeviceType, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void setSlope(int slope) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(slope);
					mRemote.transact(Stub.TRANSACTION_setSlope, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean getSlope() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getSlope, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void setSpeed(float speed) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeFloat(speed);
					mRemote.transact(Stub.TRANSACTION_setSpeed, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setTime(int second) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(second);
					mRemote.transact(Stub.TRANSACTION_setTime, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setDistance(float distance) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeFloat(distance);
					mRemote.transact(Stub.TRANSACTION_setDistance, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setCalorie(float calorie) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeFloat(calorie);
					mRemote.transact(Stub.TRANSACTION_setCalorie, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setOnOff(boolean isOn) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The boolean is sent as 1 or 0, and the Stub turns any nonzero value back
					// into true.
					_data.writeInt(((isOn) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_setOnOff, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setProgram(int program, int time) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Program is written before time, and the Stub reads them back in this order.
					_data.writeInt(program);
					_data.writeInt(time);
					mRemote.transact(Stub.TRANSACTION_setProgram, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setStep(int step) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(step);
					mRemote.transact(Stub.TRANSACTION_setStep, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
