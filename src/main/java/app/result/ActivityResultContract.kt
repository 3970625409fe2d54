package app.result

import android.content.Context
import android.content.Intent

/**
 * Describes how an input becomes a launch intent and how the returned code and intent become an
 * output.
 */
abstract class ActivityResultContract<I, O>
{
	/**
	 * The wrapper lets a null output be told apart from having no immediate result.
	 */
	class ResultValue<T>(private val _value: T)
	{
		fun getValue(): T { return _value }
	}

	/**
	 * Creates the intent to launch for the given input.
	 *
	 * @param context the Context to use when building the intent
	 * @param input the input to build the intent from
	 */
	abstract fun createIntent(context: Context, input: I): Intent

	/**
	 * Converts a result code and the returned intent to an output value.
	 *
	 * @param resultCode resultCode delivered with result
	 * @param intent intent delivered with result
	 */
	abstract fun parseResult(resultCode: Int, intent: Intent?): O

	/**
	 * Gives a result at once, without a launch, where one is available.
	 *
	 * @param context the Context to use when obtaining the result
	 * @param input the input to obtain the result for
	 * @return a [ResultValue] if an output is available immediately, or null otherwise
	 */
	open fun getSynchronousResult(context: Context, input: I): ResultValue<O>? { return null }
}
