/*
 * Runs a confirmation flow by polling for status and turning each JSON reply into a typed outcome.
 * start stores the context, reference and listener, then begins polling. handleResponse has
 * ConfirmResponseParser classify each reply as a ParseResult, then opens ConfirmActivity, pushes a
 * screen or field error into the base subjects, reports success or error to the listener, or only
 * logs. The parser keeps the last parsed bean and the current command type, which the manager
 * mirrors, so a reply naming the command already shown is dropped. The remaining public methods
 * forward user actions to ConfirmApiImpl as Single requests.
 */
package ua.renlalix.confirm;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import lib.base.model.ScreenData;
import lib.base.model.app.context.AppContextProvider;
import lib.base.model.error.ErrorFieldInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.renlalix.confirm.activity.ConfirmActivity;
import ua.renlalix.confirm.api.ConfirmApi;
import ua.renlalix.confirm.api.ConfirmApiConfig;
import ua.renlalix.confirm.api.ConfirmApiImpl;
import ua.renlalix.confirm.factory.ConfirmFactories;
import ua.renlalix.confirm.factory.ScreenModelFactory;
import ua.renlalix.confirm.listener.ConfirmResultListener;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.confirmcore.base.BaseManager;
import ua.renlalix.confirmcore.base.interfaces.InputModel;
import ua.renlalix.confirmcore.sms.receiver.SmsReceiver;

/**
 * Ties the generic polling base class to confirmation commands, with ConfirmCheckBean as the reply
 * type.
 */
public final class ConfirmManager extends BaseManager<ConfirmCheckBean, ConfirmCommand> implements ConfirmApi {

    public static final Companion Companion = new Companion();

    private static final String TAG = ConfirmManager.class.getSimpleName();

    /**
     * Assigned only in start, and read by startProcessing, checkTimeout, handleResponse and the
     * notify methods, so start must come before any of them.
     */
    private ConfirmResultListener resultListener;

    /**
     * Stays equal to the parser's current command type because both are written only through
     * setCommandType.
     */
    private ConfirmCommand commandType;

    private final ConfirmApiImpl api;
    private final int timeoutLimit;

    private final ConfirmFactories factories;
    private final ConfirmResponseParser responseParser;

    /**
     * Raised when the reply has no command field. Like the other private exceptions here, it never
     * leaves the parser: getAndHandleScreenData turns it into NothingResult.
     */
    private static final class NoDataException extends RuntimeException {}

    /**
     * Raised when none of the comma-separated command names maps to a ConfirmCommand. It carries
     * the split list so it can become UnknownNextStep.
     */
    private static final class CommandListException extends RuntimeException {
        private final List<String> commands;

        public CommandListException(@NotNull List<String> cmdList) {
            super();
            this.commands = cmdList;
        }

        @NotNull
        public final List<String> getCommands() { return commands; }
    }

    /**
     * Raised when the first name that maps is ConfirmCommand.unknown; it becomes UnknownFromApi.
     */
    private static final class UnknownCommandException extends RuntimeException {}

    /**
     * Raised when the reply names the command whose screen is already current; it becomes
     * NothingResult.
     */
    private static final class CommandRepeatedException extends RuntimeException {}


    /**
     * Constant names must match the reply's result string exactly, because they are looked up with
     * valueOf. faccept is handled the same way as accept.
     */
    public enum ResponseResult {
        processing,    // отчтет еще не получен.
        accept,        // отчет получен, платеж подтвержден.
        decline,       // в подтверждении отказано.
        error,         // ошибка в исполнении платежа.
        faccept
    }

    public enum ParserResponseType {
        SUCCESS, //result=processing, accept, decline, error , faccept
        PARAM_ERROR
    }


    /**
     * Turns one raw reply string into a ParseResult. Every private helper reads responseBean, so
     * parseToJson must run first within the same call.
     */
    public static final class ConfirmResponseParser extends BaseManager.ResponseParser<ConfirmCommand, ScreenModelFactory> {

        private final ConfirmFactories factoriesContainer;

        public ConfirmResponseParser(@NotNull ConfirmFactories factoriesContainer) {
            super();
            this.factoriesContainer = factoriesContainer;
        }

        private final String timestampKey = "timestamp";
        /**
         * Replaced on every parse and read by the helpers below.
         */
        private ConfirmCheckBean responseBean;

        @Override
        @NotNull
        protected ConfirmFactories getFactoriesContainer() {
            return  factoriesContainer;
        }

        @NotNull
        @Override
        public String getTimestampKey() { return timestampKey; }

        @NotNull
        @Override
        protected ConfirmCommand mapStringCommandToEnum(@NotNull String commandString)  {
            // Enum.valueOf is case-sensitive and throws IllegalArgumentException for names that do
            // not match. getScreenDataFromResponse relies on this to skip unknown entries.
            return ConfirmCommand.valueOf(commandString);
        }

        private ConfirmCommand commandTypeEnum(ScreenData confirmScreenData) {
            return mapStringCommandToEnum(confirmScreenData.getCommand());
        }

        @NotNull
        private final ResponseResult getResponseResultFromResponse() {
            try {
                ConfirmData2 data = responseBean.getData();
                String result = data != null ? data.getResult() : null;
                // A missing result becomes "", which valueOf rejects, and the catch then yields
                // processing. An unrecognised string such as "ok" likewise counts as processing
                // rather than failing the parse.
                return ResponseResult.valueOf(result == null ? "" : result);
            } catch (Exception e) {
                return ResponseResult.processing;
            }
        }

        @NotNull
        private final ParserResponseType getResponseType(boolean isDataObjectActual) {
            DialogInfo inputParam = getCurrentDialog();
            // PARAM_ERROR only when the current command's dialog carries a param. Otherwise the
            // reply is treated as SUCCESS and branched on its result field.
            return inputParam != null && inputParam.getParam() != null && isDataObjectActual ? ParserResponseType.PARAM_ERROR : ParserResponseType.SUCCESS;
        }

        @Nullable
        private final DialogInfo getCurrentDialog() {
            DialogInfo dialogInfo = null;
            ConfirmData2 data = responseBean.getData();
            if(data != null) {
                Map<String, DialogInfo> dialogList = data.getDialogs();
                if(dialogList != null) {
                    ConfirmCommand currentCommandType = getCurrentCommandType();
                    // Dialogs are keyed by command name, so the lookup uses the command type
                    // recorded by the previous NextScreen.
                    dialogInfo = dialogList.get(currentCommandType != null ? currentCommandType.name() : null);
                }
            }
            return  dialogInfo;
        }

        @NotNull
        private final NetworkError getErrorMessageFromData() {
            String message = null;
            ConfirmData2 data = responseBean.getData();
            if (data != null) message = data.getMessage();
            // Without a message in the data, a generic operation-failed string resource is used
            // instead.
            return message != null ? new NetworkError.MessageError(message) : new NetworkError.ResourceButtonText(ConfirmStrings.operation_failed_please_try_again_later);
        }

        @NotNull
        private final ScreenData getScreenDataFromResponse(@NotNull Object dataObject)  {
            String command = null;
            ConfirmData2 data = responseBean.getData();
            if (data != null) {command = data.getCommand();}
            if (command == null){ throw new NoDataException();}
            else {
                // Splitting does no trimming. For example, "x,y" gives ["x","y"], but "x, y" gives
                // " y", which keeps its leading space and cannot match a constant.
                List<String> commands = StringsKt.split(command, new String[]{","}, false, 0);
                ConfirmCommand commandEnum = null;

                // the first command that maps to a known type is taken
                for (String commandType : commands) {
                    try {
                        commandEnum = this.mapStringCommandToEnum(commandType);
                    } catch (Exception e) {
                        continue;
                    }
                    break;
                }

                // With "x,unknown", where x is not a constant, x throws and is skipped, unknown
                // maps, and the command is reported as unknown from the API.
                if(commandEnum == ConfirmCommand.unknown) {
                    throw new UnknownCommandException();
                } else if(commandEnum == null) {
                    throw new CommandListException(commands);
                } else if(getCurrentCommandType() == commandEnum) {
                    getLogger().withTag(TAG).log("currentCommandType(" + getCurrentCommandType() + ") ==commandType(" + commandEnum + ')');
                    throw new CommandRepeatedException();
                } else {
                    return prepareScreenDataFromCommand(dataObject, commandEnum);
                }
            }
        }

        /**
         * Walks data.dialogs.<command name>.opt. Each missing level throws NullPointerException,
         * which getAndHandleScreenData turns into NothingResult.
         */
        private final ScreenData prepareScreenDataFromCommand(Object dataObject, ConfirmCommand commandType) {
            ScreenModelFactory modelFactory = getFactoriesContainer().getFactory(commandType);
            Object dialogsObject = getJsonConverter().getField(dataObject, "dialogs");
            if(dialogsObject == null) {
                throw new NullPointerException();
            }
            Object paymentObject = getJsonConverter().getField(dialogsObject, commandType.name());
            if(paymentObject == null) {
                throw new NullPointerException();
            }
            Object opObject = getJsonConverter().getField(paymentObject, "opt");
            if(opObject == null) {
                throw new NullPointerException();
            }
            // The whole dialog object is converted to DialogInfo, while opt is passed to the
            // factory unconverted.
            Object fieldsObject = getJsonConverter().convert(paymentObject, DialogInfo.class);
            if(fieldsObject == null) {
                throw new NullPointerException();
            }
            DialogInfo inputParam = (DialogInfo)fieldsObject;
            InputModel inputModel = modelFactory.createModel(getJsonConverter(), opObject, inputParam);
            return new ScreenData(commandType.toString(), inputModel);
        }


        /**
         * Stores both the typed bean and the raw data field; later steps read one or the other.
         */
        private void parseToJson(@NotNull String response) {
            Object json = getJsonConverter().parse(response);
            Object responseBean = getJsonConverter().convert(json,  ConfirmCheckBean.class);
            if(responseBean == null) {
                throw new NullPointerException();
            } else {
                this.responseBean = (ConfirmCheckBean) responseBean;
                this.setDataObject(getJsonConverter().getField(json, "data"));
            }
        }

        @NotNull
        public final ParseResult parseResponseToParseResult(@NotNull String data) {
            // Exceptions thrown while parsing are not caught here, so they propagate out through
            // handleResponse.
            this.parseToJson(data);
            Object dataObject = this.getDataObject();
            if(dataObject == null) {
                throw new NullPointerException();
            } else {
                boolean isDataObjectActual = this.checkDataObjectActual(dataObject);
                if(!isDataObjectActual) {
                    // Replies that the base parser judges not actual end here, before the result
                    // field is read.
                    return ParseResult.DataNotActual.instance;
                } else {
                    ResponseResult e = this.getResponseResultFromResponse();
                    // isDataObjectActual is always true at this point, so the choice depends only
                    // on whether the dialog has a param.
                    ParserResponseType detailsFromData = getResponseType(isDataObjectActual);
                    switch (detailsFromData) {
                        case PARAM_ERROR:
                            // In this branch the result field is ignored and only the dialog and
                            // message are used.
                            DialogInfo inputParam = getCurrentDialog();
                            if(inputParam != null) {
                                String fieldName = inputParam.getFieldName();
                                // An absent field name becomes an empty string so that
                                // ErrorFieldInfo always receives a non-null name.
                                if (fieldName == null) fieldName = "";
                                NetworkError errorInfo = getErrorMessageFromData();
                                ErrorFieldInfo errorFieldInfo = new ErrorFieldInfo(fieldName, errorInfo);
                                return new ParseResult.FieldError(errorFieldInfo);
                            } else {
                                return ParseResult.NothingResult.instance;
                            }
                        case SUCCESS:
                            ParseResult parseResult;
                            switch (e) {
                                case processing:
                                    parseResult = this.getAndHandleScreenData();
                                    break;
                                case error:
                                case decline:
                                    parseResult = new ParseResult.Error(this.getErrorMessageFromData());
                                    break;
                                case faccept:
                                case accept:
                                    // Carries the string form of the raw data object back to the
                                    // manager.
                                    parseResult = new ParseResult.Success(String.valueOf(this.getDataObject()));
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            return parseResult;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }

        /**
         * Maps the exceptions raised while building a screen: a command list gives
         * UnknownNextStep, an unknown command gives UnknownFromApi, and anything else gives
         * NothingResult.
         */
        private final ParseResult getAndHandleScreenData() {
            ScreenData screenData;
            try {
                Object dataObject = this.getDataObject();
                if(dataObject == null) {
                    throw new NullPointerException();
                }
                screenData = this.getScreenDataFromResponse(dataObject);
            } catch (Exception e) {
                return (e instanceof CommandListException ?  new ParseResult.UnknownNextStep(((CommandListException)e).getCommands()) : (e instanceof UnknownCommandException ? ParseResult.UnknownFromApi.instance : ParseResult.NothingResult.instance));
            }
            // The command type is recorded only after a screen is built. A later reply with the
            // same command is then treated as a repeat.
            this.setCurrentCommandType(this.commandTypeEnum(screenData));
            return new ParseResult.NextScreen(screenData);
        }

        @Override
        @NotNull
        public Intent startNewActivityIntentFunc(@NotNull Context context,  @NotNull ScreenData screenData) {
            return ConfirmActivity.Companion.createIntent(context, screenData);
        }
    }

    /**
     * The private constructor limits subclasses to the nested outcomes. Outcomes that carry no
     * data are shared singletons.
     */
    public abstract static class ParseResult {

        private ParseResult() {
        }

        public static final class FieldError extends ParseResult {
            private final ErrorFieldInfo errorInfo;

            @NotNull
            public final ErrorFieldInfo getErrorInfo() {
                return this.errorInfo;
            }

            public FieldError(@NotNull ErrorFieldInfo errorFieldInfo) {
                super();
                this.errorInfo = errorFieldInfo;
            }
        }

        public static final class Success extends ParseResult {
            private final String dataJson;

            @NotNull
            public final String getDataJson() {
                return this.dataJson;
            }

            public Success(@NotNull String dataJson) {
                super();
                this.dataJson = dataJson;
            }
        }

        public static final class Error extends ParseResult {
            private final NetworkError error;

            @NotNull
            public final NetworkError getError() {
                return this.error;
            }

            public Error(@NotNull NetworkError message) {
                super();
                this.error = message;
            }
        }

        public static final class NextScreen extends ParseResult {
            private final ScreenData screenData;

            @NotNull
            public final ScreenData getScreenData() { return this.screenData; }

            public NextScreen(@NotNull ScreenData screenData) {
                super();
                this.screenData = screenData;
            }
        }

        public static final class UnknownNextStep extends ParseResult {
            private final List<String> commandList;

            @NotNull
            public final List<String> getCommandList() {
                return this.commandList;
            }

            public UnknownNextStep(@NotNull List<String> cmdList) {
                super();
                this.commandList = cmdList;
            }
        }

        public static final class UnknownFromApi extends ParseResult {
            public static final UnknownFromApi instance = new UnknownFromApi();

            private UnknownFromApi() {
                super();
            }
        }

        public static final class DataNotActual extends ParseResult {
            public static final DataNotActual instance = new DataNotActual();

            private DataNotActual() {
                super();
            }
        }

        public static final class NothingResult extends ParseResult {
            public static final NothingResult instance = new NothingResult();

            private NothingResult() {
                super();
            }
        }
    }

    /**
     * Field order matters here: factories must be assigned before the parser is built from
     * getFactories(), or the parser would receive null.
     */
    public ConfirmManager(@NotNull ConfirmApiImpl api) {
        super();
        this.api = api;
        // checkTimeout fires only when the counter is strictly greater than this value, the
        // largest int.
        this.timeoutLimit = Integer.MAX_VALUE;
        this.factories = new ConfirmFactories(this);
        this.responseParser = new ConfirmResponseParser(getFactories());
        new SmsReceiver();
    }

    public ConfirmManager() {
        this(new ConfirmApiImpl());
    }

    /**
     * The reference is set on the API and the listener is stored before polling starts, because
     * startProcessing calls resultListener straight away.
     */
    public final void start(@NotNull Context context, @NotNull String ref,   @NotNull ConfirmResultListener resultListener) {
        this.attachContext(context);
        this.sendRef(ref);
        this.resultListener = resultListener;
        this.startProcessing();
    }

    private final void startProcessing() {
        // Any earlier polling subscription is disposed and the parser cleared before a new run
        // begins.
        this.stopProcessing();
        this.setRunning(true);
        resultListener.onStartInit();
        // The subscription is kept so that stopProcessing can dispose of it later.
        this.setDisposable(this.startPolling());
    }

    private final void sendRef(String ref) {
      api.setRef(ref);
    }

    @Override
    protected int getTimeoutLimit() {
       return timeoutLimit;
    }

    @NotNull
    protected ConfirmResponseParser getResponseParser() {
         return responseParser;
    }

    @Override
    public boolean checkTimeout() {
        // On timeout, receiving stops first and the listener is told afterwards.
        if(getTimeoutCounter() > getTimeoutLimit()) {
            stopReceiving();
            resultListener.onTimeoutError();
            return true;
        } else {
            return false;
        }
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendEmail(@NotNull String email) {
        return api.sendEmail(email);
    }

    @Override
    public void handleResponse(@NotNull String response) {
        ParseResult parseResult = getResponseParser().parseResponseToParseResult(response);
        if (parseResult instanceof ParseResult.FieldError) {
            ParseResult.FieldError fieldError = (ParseResult.FieldError) parseResult;
            getLogger().withTag(TAG)
                    .log("field error: " + fieldError.getErrorInfo().getMessage());
            getFieldErrorSubject().onNext(fieldError.getErrorInfo());
        } else if (parseResult instanceof ParseResult.NextScreen) {
            ScreenData screenData = ((ParseResult.NextScreen) parseResult).getScreenData();
            getLogger().withTag(TAG)
                    .log("next screen: " + screenData.getCommand());
            // While a confirmation screen is already waiting, later screens go through the subject
            // instead of opening a new activity.
            if (isWaiting()) {
                getScreenDataSubject().onNext(screenData);
            } else {
                // The listener gives the context used to start ConfirmActivity. waiting is then
                // set so that the next screen takes the branch above.
                Context context = resultListener.onStopInit();
                context.startActivity(getResponseParser().startNewActivityIntentFunc(context, screenData));
                setWaiting(true);
            }
        } else if (parseResult instanceof ParseResult.Success) {
            ParseResult.Success success = (ParseResult.Success) parseResult;
            getLogger().withTag(TAG)
                    .log("success payment: " + success.getDataJson());
            handleSuccess(success.getDataJson());
        } else if (parseResult instanceof ParseResult.Error) {
            ParseResult.Error error = (ParseResult.Error) parseResult;
            getLogger().withTag(TAG)
                    .log("payment error: " + error.getError().getText(AppContextProvider.get()));
            // The listener hears the error before receiving stops and the stop subject emits.
            resultListener.onError(error.getError());
            stopReceiving();
        } else if (parseResult instanceof ParseResult.UnknownFromApi) {
            getLogger().withTag(TAG)
                    .log("unknown from Api");
        } else if (parseResult instanceof ParseResult.UnknownNextStep) {
            getLogger().withTag(TAG)
                    .log("unknown next step: "
                            + CollectionsKt.joinToString(((ParseResult.UnknownNextStep) parseResult).getCommandList(), ", ", "", "", -1, "...", null));
        } else if (parseResult instanceof ParseResult.DataNotActual) {
            getLogger().withTag(TAG)
                    .log("data not actual");
        } else if (parseResult instanceof ParseResult.NothingResult) {
            getLogger().withTag(TAG)
                    .log("parse result is Nothing");
        }
    }

    @Override
    public void stopReceiving() {
        // Resets the waiting flag and the command type in both manager and parser, so the next run
        // treats its first screen as new and opens the activity.
        setWaiting(false);
        setCommandType(null);
        stopProcessing();
        getStopSubject().onNext(Unit.INSTANCE);
    }

    @Override
    public void notifySuccess(@NotNull String dataJson) {
        resultListener.onSuccess(dataJson);
    }

    @Override
    public void notifyCancel() {
        resultListener.onCancel();
    }

    public void setCommandType(@Nullable ConfirmCommand value) {
        this.commandType = value;
        // Mirrors the value into the parser, which uses it to find the current dialog and to
        // detect repeated commands.
        getResponseParser().setCurrentCommandType(this.commandType);
    }

    @Override
    public void stopProcessing() {
        setRunning(false);
        g.b.i0.b_2 disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        setDisposable((g.b.i0.b_2)null);
        // startProcessing calls this method first, so the parser is cleared at the start of each
        // run as well as at each stop.
        getResponseParser().clear();
    }

    @NotNull
    @Override
    protected Single<String> getStatusRequest() {
        // Unlike the action calls below, the status call returns the raw reply string rather than
        // a ConfirmCheckBean.
        return api.getStatus();
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendRepeatRequest() {
        // This method and the action methods below forward their arguments unchanged to
        // ConfirmApiImpl, and the manager keeps no state for them.
        return api.sendRepeatRequest();
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendConfirmRequest() {
        return api.sendConfirmRequest();
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendIvr3Digits(@NotNull String ivr3Digits) {
        return api.sendIvr3Digits(ivr3Digits);
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendPincode(@NotNull String cardId,  @NotNull String pincode, @NotNull String pref) {
        return api.sendPincode(cardId, pincode, pref);
    }


    @NotNull
    @Override
    public Single<ConfirmCheckBean> changeCommand(@NotNull String oldCommandString,@NotNull String alternateCommandString) {
        return api.changeCommand(oldCommandString, alternateCommandString);
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendFingerprintPassword(@NotNull String fingerprintPassword, boolean alljustBind) {
        return api.sendFingerprintPassword(fingerprintPassword, alljustBind);
    }

    public Single<ConfirmCheckBean> payByCard(@NotNull String cvv,@NotNull String expDate) {
        return api.payByCard(cvv, expDate);
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendSmsIncomingPassword(@NotNull String smsIncomingPassword) {
        return api.sendSmsIncomingPassword(smsIncomingPassword);
    }

    @NotNull
    @Override
    public Single<ConfirmCheckBean> sendPassword(@NotNull String password, boolean alljustBind) {
        return api.sendPassword(password, alljustBind);
    }

    @NotNull
    public ConfirmFactories getFactories() {
        return factories;
    }

    public static final class Companion {

        private Companion() { }

        @NotNull
        public final ConfirmManager createManager(@NotNull NetworkConfiguration networkConfiguration) {
            // The API configuration must be applied before the ConfirmApiImpl is constructed.
            ConfirmApiConfig.ConfirmApiConfigurator.configure(networkConfiguration);
            return new ConfirmManager(new ConfirmApiImpl());
        }
    }
}
