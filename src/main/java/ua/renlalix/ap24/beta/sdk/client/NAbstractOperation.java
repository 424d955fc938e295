/*
 * Base for asynchronous operations. It holds a lifecycle state, checks every change against a
 * transition table, and fires a single no-argument completion listener when the state becomes
 * Finished or Canceled. Subclasses implement start, move the state with setState, and may override
 * finish to decide whether the listener is told. Typed listeners in subclasses wrap the
 * NOperationCompleteListener set here.
 */
package ua.renlalix.ap24.beta.sdk.client;

import ua.renlalix.ap24.beta.sdk.NError;

public abstract class NAbstractOperation
{
	public static abstract class NAbstractCompleteListener<OperationType, ResponseType>
	{

		public abstract void onComplete(OperationType operation, ResponseType response);

		public abstract void onError(OperationType operation, NError error);
	}

	public static enum NOperationState
	{
		Created, Ready, Executing, Paused, Finished, Canceled
	}

	private NOperationState mState = NOperationState.Created;
	private boolean mCanceled = false;

	public NAbstractOperation()
	{
		setState(NOperationState.Ready);
	}

	/**
	 * Returns true to reject a move. Finished and Canceled are terminal. Created is left only by
	 * the constructor's move to Ready and falls to default, which accepts any target. Same-state
	 * moves, such as Ready to Ready, are rejected because no inner case matches.
	 */
	private boolean isStateTransitionInvalid(NOperationState state, NOperationState newState, boolean isCanceled)
	{
		boolean isInvalid = true;

		switch (state)
		{

			case Paused:
			{
				switch (newState)
				{
					case Ready:
					case Canceled:
						isInvalid = false;
						break;
				}
			}
				break;
			case Executing:
			{
				switch (newState)
				{
					case Paused:
					case Canceled:
					case Finished:
						isInvalid = false;
						break;
				}
			}
				break;
			case Finished:
			case Canceled:;// allready finish -- can't change
				break;
			case Ready:
			{
				switch (newState)
				{
					case Paused:
					case Executing:
					case Canceled:
						isInvalid = false;
						break;
					case Finished:
					{
						// finishing without executing is only allowed after a cancel
						if(isCanceled)
							isInvalid = false;
					}
						break;
				}
			}
				break;
			default:
				isInvalid = false;
				break;
		}

		return isInvalid;
	}

	public abstract void start();
	
	public void cancel() 
	{
		mCanceled = true;
		setState(NOperationState.Canceled);
	};

	public void finish()
	{
		if (mCompleteListener != null)
			mCompleteListener.onComplete();
	}


	private NOperationCompleteListener mCompleteListener;


	protected void setCompleteListener(NOperationCompleteListener completelistener)
	{
		mCompleteListener = completelistener;
	}

	public static interface NOperationCompleteListener
	{
		void onComplete();		
	}


	/**
	 * A rejected transition is dropped silently, so finish runs only on an accepted move into
	 * Finished or Canceled.
	 */
	protected void setState(NOperationState newState)
	{
		if (!isStateTransitionInvalid(mState, newState, mCanceled))
		{
			mState = newState;
			if (mState == NOperationState.Finished || mState == NOperationState.Canceled)
			{
				finish();
			}
		}
	}

	protected NOperationState state()
	{
		return mState;
	}
}
