/*
 * Bundles five suspending lambdas into one class, chosen by kind: each instance keeps up to three
 * captured values in first, second and third, plus a label that records where invokeSuspend
 * resumes after a suspension. invoke builds a fresh instance through create, which stores the
 * receiver in first for every kind except 3, and then runs invokeSuspend with the unit value. Kind
 * 0 starts a channel producer and emits all of it into a collector. Kind 1 reads a holder's
 * current result, emits it, then collects a layered update chain. Kind 2 queues a task on a
 * holder's message queue and awaits its reply, kind 3 builds an intent on the view model's
 * dispatcher for handleIntent, and any other kind registers a share callback and waits on a
 * producer.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class SuspendLambdaTask : SuspendLambdaBase, SuspendFunction2 {

    /**
     * Kind 3 constructor: the view model, session and map fill all three slots, so create for kind
     * 3 rebuilds from these fields and never stores the invoke receiver.
     */
    constructor(viewModel: ShareViewModel, session: ShareSession, map: Map<*, *>, continuation: Continuation?) :
            super(2, continuation) {
        this.kind = 3
        this.first = viewModel
        this.second = session
        this.third = map
    }

    /**
     * Kind 1 constructor keeps only the holder in third; create fills first afterwards with the
     * collector receiver.
     */
    constructor(holder: DataStoreHolder, continuation: Continuation?) :
            super(2, continuation) {
        this.kind = 1
        this.third = holder
    }

    /**
     * Used for kinds 0, 2 and any kind above 3: its first argument goes into second, not first,
     * because first is reserved for the receiver that create assigns afterwards.
     */
    constructor(first: Any?, third: Any?, continuation: Continuation?, kind: Int) :
            super(2, continuation) {
        this.kind = kind
        this.second = first
        this.third = third
    }

    /**
     * Casts p1 to the receiver type each kind expects and p2 to the continuation, so a receiver of
     * the wrong type throws ClassCastException before any work starts. The call runs on a new
     * instance from create, starting at label 0, not on this one.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitSingleton
        return when (kind) {
            0 -> (create(p2 as Continuation, p1 as CoroutineScopeHolder) as SuspendLambdaTask).invokeSuspend(unit)
            1 -> (create(p2 as Continuation, p1 as FlowCollector) as SuspendLambdaTask).invokeSuspend(unit)
            2 -> (create(p2 as Continuation, p1 as CoroutineScopeHolder) as SuspendLambdaTask).invokeSuspend(unit)
            3 -> (create(p2 as Continuation, p1 as CoroutineScopeHolder) as SuspendLambdaTask).invokeSuspend(unit)
            else -> (create(p2 as Continuation, p1 as ChannelFlowProducer) as SuspendLambdaTask).invokeSuspend(unit)
        }
    }

    /**
     * Copies the captured values into a new instance of the same kind; for example a kind 2 task
     * with second = holder and third = block yields a new kind 2 task with those two values and
     * first = receiver.
     */
    override fun create(continuation: Continuation, receiver: Any?): Continuation = when (kind) {
        0 -> SuspendLambdaTask(second as FlowCollector, third as ShareRequest, continuation, 0).also { it.first = receiver }
        1 -> SuspendLambdaTask(third as DataStoreHolder, continuation).also { it.first = receiver }
        2 -> SuspendLambdaTask(second as DataStoreHolder, third as SuspendFunction2, continuation, 2).also { it.first = receiver }
        3 -> SuspendLambdaTask(first as ShareViewModel, second as ShareSession, third as Map<*, *>, continuation)
        else -> SuspendLambdaTask(second as ShareChannelHolder, third as Activity, continuation, 4).also { it.first = receiver }
    }

    val kind: Int
    /**
     * Holds the receiver, or the view model for kind 3; while suspended it also keeps locals
     * needed on resume, and some branches set it to null before their last suspension.
     */
    var first: Any? = null
    var second: Any? = null
    /**
     * Set only by the constructors and never changed afterwards.
     */
    val third: Any?
    var label: Int = 0

    /**
     * Runs one step of the state machine for this kind: label 0 is the first entry, higher labels
     * resume after the matching suspension, and an unknown label fails with the
     * resume-before-invoke message. Returning COROUTINE_SUSPENDED means the continuation will call
     * back later with the result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitSingleton
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val value: Any? = when (kind) {
            0 -> {
                val scope = first as CoroutineScopeHolder?
                when (label) {
                    0 -> {
                        ResultChecker.throwOnFailure(result)
                        val collector = second as FlowCollector
                        val request = third as ShareRequest
                        val capacity = request.capacity
                        // Example: capacity 10 passes through as 10, while -3 becomes -2 before
                        // the channel is built.
                        val adjustedCapacity = if (capacity == -3) -2 else capacity
                        val action = ChannelConsumerAction(request, null, 1)
                        val channel = CoroutineBuilders.channel(adjustedCapacity, request.overflow, 4)
                        // Needs first to have been set by create; the producer context merges the
                        // scope's context with the request's own context.
                        var producerContext = ContextCombiner.combine(scope!!.context(), request.context, true)
                        val dispatcher = ContextDispatcher.DEFAULT
                        // Fall back to the default dispatcher when the context has no interceptor.
                        if (producerContext !== dispatcher && producerContext.get(ContextKeys.interceptorKey) == null) {
                            producerContext = producerContext.plus(dispatcher)
                        }
                        val producer = ChannelFlowProducer(producerContext, channel)
                        // The producer starts before emitAll, so the collector drains the channel
                        // that the action fills.
                        producer.start(BufferPolicy.ATOMIC, producer, action)
                        // The scope is not needed after the emit resumes; label 1 only checks the
                        // result.
                        first = null
                        label = 1
                        val emitted = FlowCollectorRunner.emitAll(collector, producer, true, this)
                        if (emitted == suspended) return suspended
                        unit
                    }

                    1 -> {
                        ResultChecker.throwOnFailure(result)
                        unit
                    }

                    else -> {
                        SuspendWarningLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            1 -> {
                val holder = third as DataStoreHolder
                val current: FlowResult
                val collector: FlowCollector
                when (label) {
                    0 -> {
                        ResultChecker.throwOnFailure(result)
                        collector = first as FlowCollector
                        // Saves the collector so it can be read back when withContext resumes at
                        // label 1.
                        first = collector
                        label = 1
                        // Reads the current result on the holder scope's context; if this
                        // suspends, the value later arrives as result in label 1.
                        val fetched = CoroutineBuilders.withContext(holder.scope.context(), DataStoreAction(holder, null, 2), this)
                        if (fetched == suspended) return suspended
                        current = fetched as FlowResult
                    }

                    1 -> {
                        collector = first as FlowCollector
                        ResultChecker.throwOnFailure(result)
                        current = result as FlowResult
                    }

                    2 -> {
                        // Label 2 is the resume after emit: the emitted value and the collector
                        // were saved in second and first.
                        current = second as FlowValue
                        collector = first as FlowCollector
                        ResultChecker.throwOnFailure(result)
                    }

                    3 -> {
                        ResultChecker.throwOnFailure(result)
                        return unit
                    }

                    else -> {
                        SuspendWarningLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // After a resumed emit the value is already delivered; go on to the update chain.
                if (label != 2) {
                    // A FlowValue is emitted first; a FailureResult rethrows its error, a
                    // CancelledResult ends the task with unit, and the marker case stops with the
                    // logged message.
                    when (current) {
                        is FlowValue -> {
                            first = collector
                            second = current
                            label = 2
                            if (collector.emit(current.value, this) == suspended) {
                                return suspended
                            }
                        }

                        is ErrorResultMarker -> {
                            SuspendWarningLogger.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }

                        is FailureResult -> throw current.error
                        is CancelledResult -> return unit
                    }
                }
                // Builds the update chain from the holder's configuration: read action, mapper, a
                // collector action tied to the current value, a wrapper and the holder transform,
                // each layered on the previous one.
                val config = holder.state.value as DataStoreConfig
                val readAction = DataStoreAction(holder, null, 0)
                val readChain = FlowChain(readAction, config, 6, false)
                val mapper = FlowMapper(2, null)
                val mappedChain = FlowChain(readChain, mapper, 8, false)
                val collectAction = FlowCollectorAction(current, null, 0)
                val collectChain = FlowChain(mappedChain, collectAction, 7, false)
                val wrapped = FlowHolder(8, collectChain)
                val transform = FlowTransform(holder, null)
                val finalChain = FlowChain(wrapped, transform, 5, false)
                first = null
                second = null
                label = 3
                // A FailingCollector rethrows its stored error instead of collecting.
                if (collector is FailingCollector) {
                    throw collector.error
                }
                // Label 3 is already set, so a suspended collect resumes into the branch that only
                // checks the result.
                val collected = finalChain.collect(collector, this)
                if (collected == suspended) return suspended
                unit
            }

            2 -> {
                val holder = second as DataStoreHolder
                when (label) {
                    0 -> {
                        ResultChecker.throwOnFailure(result)
                        val scope = first as CoroutineScopeHolder
                        // The receiver is the reply slot: the task carries it, and await suspends
                        // until the task's runner completes it.
                        val receiver = ChannelReceiver(true)
                        receiver.initParent(null)
                        // The state snapshot is taken at send time and travels with the task.
                        val snapshot = holder.state.snapshot()
                        val task = ChannelSendTask(third as SuspendFunction2, receiver, snapshot, scope.context())
                        val queue = holder.messageQueue
                        val sent = queue.channel.trySend(task)
                        // A closed-channel result rethrows its cause, or a ChannelClosedException
                        // when there is no cause.
                        if (sent is ChannelClosedWrapper) {
                            throw sent.cause ?: ChannelClosedException("Channel was closed normally")
                        }
                        if (sent !is ChannelOpenMarker) {
                            // Only the sender that moves the counter from 0 launches the queue
                            // consumer: with the counter at 0 this call launches it and leaves 1,
                            // and a second sender seeing 1 just raises it to 2.
                            if ((queue.counter.value as AtomicInteger).getAndIncrement() == 0) {
                                CoroutineBuilders.launch(
                                    queue.scope,
                                    ChannelConsumerAction(queue, null, 6)
                                )
                            }
                            label = 1
                            // Returns await's value directly, either COROUTINE_SUSPENDED or the
                            // reply; on resume, label 1 returns that result unchanged.
                            return receiver.await(this)
                        }
                        // Reached only when trySend returns ChannelOpenMarker.
                        SuspendWarningLogger.fail("Check failed.")
                        null
                    }

                    1 -> {
                        ResultChecker.throwOnFailure(result)
                        result
                    }

                    else -> {
                        SuspendWarningLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            3 -> {
                val session = second as ShareSession
                val reporter = session.reporter
                val binding = session.statusBinding
                val viewModel = first as ShareViewModel
                // Unknown labels are rejected outside the try, so they return null instead of
                // being reported as a share failure.
                if (label != 0 && label != 1) {
                    SuspendWarningLogger.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    ResultChecker.throwOnFailure(result)
                }
                var intentResult = result
                // The try covers both building the intent and handleIntent, so a failure that is
                // not a cancellation marks the status finished, clears pending and reports Share
                // failed instead of propagating.
                try {
                    when (label) {
                        0 -> {
                            val action = FlowCollectorAction(viewModel, third as Map<*, *>, null)
                            label = 1
                            // The view model and the map go to the action run on the view model's
                            // dispatcher; its result must be an Intent, or the cast below throws
                            // and lands in the catch.
                            intentResult = CoroutineBuilders.withContext(viewModel.dispatcher, action, this)
                            if (intentResult == suspended) return suspended
                        }

                        1 -> ResultChecker.throwOnFailure(result)
                    }
                    ShareViewModel.handleIntent(viewModel, intentResult as Intent)
                    val failure = ResultUnwrapper.exceptionOrNull(unit)
                    if (failure == null) {
                        return unit
                    }
                    val status = binding.holder
                    // Marks the share as finished and drops the pending value before reporting.
                    status.finished.set(true)
                    status.pending = null
                    reporter.error("Share failed", failure.message, failure)
                    return unit
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    // The throwable is boxed and unwrapped so that the reporting steps below match
                    // the ones in the try.
                    val failure = ResultUnwrapper.exceptionOrNull(FailureBox(t))
                    if (failure == null) {
                        return unit
                    }
                    val status = binding.holder
                    status.finished.set(true)
                    status.pending = null
                    reporter.error("Share failed", failure.message, failure)
                    return unit
                }
            }

            else -> {
                val channelHolder = second as ShareChannelHolder
                when (label) {
                    0 -> {
                        ResultChecker.throwOnFailure(result)
                        val producer = first as ChannelFlowProducer
                        // The callback is built around the producer and registered with the client
                        // for the activity; closeAction gets the same callback and the holder.
                        val callback = ShareCallback(1, producer)
                        channelHolder.client.register(third as Activity, ShareIntentFactory(), callback)
                        val closeAction = ShareResultAction(1, channelHolder, callback)
                        label = 1
                        // label is set to 1 before awaitClose, so a resume only checks the result
                        // and finishes with unit.
                        if (FlowCollectorRunner.awaitClose(producer, closeAction, this) == suspended) {
                            return suspended
                        }
                        unit
                    }

                    1 -> {
                        ResultChecker.throwOnFailure(result)
                        unit
                    }

                    else -> {
                        SuspendWarningLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
        // Every kind except 3 can end here, with unit, null or the kind 2 reply; kind 3 always
        // returns from inside its own branch.
        return value
    }
}
