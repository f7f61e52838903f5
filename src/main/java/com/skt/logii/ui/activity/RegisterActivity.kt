/*
 * Runs the sign-up screen: it checks the form, verifies the phone number by SMS through
 * RegisterViewModel, then registers the account and stores the login locally. The send and resend
 * buttons request a code without one typed in, while the register button first validates every
 * field and then submits the typed code. Results come back through three LiveData observers; a
 * VALID step in the SMS result starts registration, and the register callback saves login data and
 * closes the screen. The userName, email and password fields carry the values captured at the
 * register click over to that asynchronous VALID handler.
 */
package com.skt.logii.ui.activity

import app.dialog.DialogHelper as ConfirmDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.skt.logii.widget.R
import parcel.RegisterViewModel
import parcel.SmsAuthResult
import parcel.SmsAuthStep
import app.binding.RegisterBinding
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import app.api.ApiResult
import app.local.AnalyticsHelper
import app.local.AppUtils
import base.BaseActivity

/**
 * 회원가입 Activity (MVVM 구조)
 */
class RegisterActivity : BaseActivity<RegisterBinding>() {

    /**
     * Created lazily on first access, which happens in observeViewModel during onCreate; the
     * factory receives the JSON repository and the app's version code.
     */
    private val viewModel: RegisterViewModel by viewModels {
        RegisterViewModel.createFactory(
            jsonRepository(),
            AppUtils.getVersionCode(this),
        )
    }

    /**
     * Whether etPwd currently shows plain text; it starts false and each eye-icon click flips it.
     */
    private var isPasswordVisible = false

    /**
     * Copied from the form only after validateInputs passes on a register click, then written to
     * prefs when the SMS result reports the VALID step.
     */
    private var userName = ""
    private var email = ""
    private var password = ""

    override fun getRootView(): View = binding.root

    override fun inflateBinding(): RegisterBinding = RegisterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, so a recreated activity logs the screen event again.
        AnalyticsHelper.logEvent("logii_ga_screen", "screen_name" to "logii_register")
        initialize()
    }

    private fun initialize() {
        // Observers are attached before any click can trigger a request, so every result posted by
        // the view model reaches a handler.
        observeViewModel()
        bindClickListeners()
    }

    // ─── Click Listeners ───

    private val clickListener = View.OnClickListener { view -> handleClick(view) }

    private fun bindClickListeners() {
        binding.ivAllTerms.setOnClickListener(clickListener)
        binding.tvAllTerms.setOnClickListener(clickListener)
        binding.ivPasswordFilter.setOnClickListener(clickListener)
        binding.ivTerms1.setOnClickListener(clickListener)
        binding.ivTerms2.setOnClickListener(clickListener)
        binding.ivTerms3.setOnClickListener(clickListener)
        binding.ivTerms4.setOnClickListener(clickListener)
        binding.ivTerms5.setOnClickListener(clickListener)
        binding.llTerms2.setOnClickListener(clickListener)
        binding.llTerms3.setOnClickListener(clickListener)
        binding.btnSendAuth.setOnClickListener(clickListener)
        binding.tvReSendAuth.setOnClickListener(clickListener)
        binding.btnRegister.setOnClickListener(clickListener)

        // Each focus listener swaps its field's surrounding container between two background
        // drawables: one while focused and one otherwise.
        binding.etPwd.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.clPwd.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_r_10dp_b_white_st_1_ldg)
            } else {
                binding.clPwd.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_r_10dp_b_white_st_1_lg)
            }
        }
        binding.etValid.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.clAuth.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_r_10dp_b_white_st_1_ldg)
            } else {
                binding.clAuth.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_r_10dp_b_white_st_1_lg)
            }
        }
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.btn_register -> {
                // validateInputs returns true when a check fails and it has already shown a
                // dialog, so registration stops here.
                if (validateInputs()) {
                    return
                }
                // The name is trimmed for this snapshot, while the email and password are kept
                // exactly as typed.
                this.userName = binding.etName.text.toString().trim()
                this.email = binding.etEmail.text.toString()
                this.password = binding.etPwd.text.toString()

                AnalyticsHelper.logEvent("logii_ga_click_register_real")
                // Passing true makes submitPhoneAuth send the typed verification code along with
                // the phone number.
                submitPhoneAuth(true)
            }

            R.id.tv_re_send_auth,
            R.id.btn_send_auth -> {
                // 인증 번호 전송
                if (view.id == R.id.btn_send_auth) {
                    AnalyticsHelper.logEvent("logii_ga_click_receive_auth_from_register")
                } else {
                    AnalyticsHelper.logEvent("logii_ga_click_receive_auth_from_register")
                }
                // Passing false sends an empty code, so this request carries only the phone number
                // and name.
                submitPhoneAuth(false)
            }

            R.id.iv_all_terms, R.id.tv_all_terms -> {
                // Acts as a master toggle: an unselected "all" box selects itself and all five
                // terms, and a selected one clears all six.
                if (!binding.ivAllTerms.isSelected) {
                    binding.ivAllTerms.isSelected = true
                    binding.ivTerms1.isSelected = true
                    binding.ivTerms2.isSelected = true
                    binding.ivTerms3.isSelected = true
                    binding.ivTerms4.isSelected = true
                    binding.ivTerms5.isSelected = true
                } else {
                    binding.ivAllTerms.isSelected = false
                    binding.ivTerms1.isSelected = false
                    binding.ivTerms2.isSelected = false
                    binding.ivTerms3.isSelected = false
                    binding.ivTerms4.isSelected = false
                    binding.ivTerms5.isSelected = false
                }
            }

            R.id.iv_password_filter -> {
                isPasswordVisible = !isPasswordVisible
                if (isPasswordVisible) {
                    binding.ivPasswordFilter.setImageResource(R.drawable.btn_eye)
                    binding.etPwd.transformationMethod = null
                } else {
                    binding.ivPasswordFilter.setImageResource(R.drawable.btn_eye_off)
                    binding.etPwd.transformationMethod = PasswordTransformationMethod()
                }
                // After the transformation method is swapped, the cursor is placed at the end of
                // the text; an empty field is skipped.
                val length = binding.etPwd.text.length
                if (length != 0) {
                    binding.etPwd.setSelection(length)
                }
            }

            R.id.iv_terms1, R.id.iv_terms2, R.id.iv_terms3, R.id.iv_terms4, R.id.iv_terms5 -> {
                // Flips the tapped term, then passes its new state so the "all" box can be
                // re-evaluated.
                view.isSelected = !view.isSelected
                updateAllAgreeCheckbox(view.isSelected)
            }

            R.id.ll_terms_2,
            R.id.ll_terms_3 -> {
                // ll_terms_2 opens TermsActivity with TERMS_INDEX 0, and ll_terms_3 opens it with
                // 1.
                val index = if (view.id == R.id.ll_terms_2) 0 else 1
                val intent = Intent(this, TermsActivity::class.java)
                intent.putExtra("TERMS_INDEX", index)
                startActivity(intent)
            }
        }
    }

    /**
     * 전체 동의 체크 박스 업데이트
     */
    private fun updateAllAgreeCheckbox(onOff: Boolean) {
        // When the "all" box already matches the new state, nothing changes. For example,
        // unticking terms3 while "all" is selected gives onOff=false, so allChecked is recomputed
        // as false and "all" is cleared. Ticking the last unticked term gives true, and "all"
        // becomes selected.
        if (binding.ivAllTerms.isSelected == onOff) return

        val allChecked = binding.ivTerms1.isSelected && binding.ivTerms2.isSelected &&
            binding.ivTerms3.isSelected && binding.ivTerms4.isSelected &&
            binding.ivTerms5.isSelected

        binding.ivAllTerms.isSelected = allChecked
    }

    // ─── 비즈니스 로직 ───

    private fun submitPhoneAuth(isRequestValid: Boolean) {
        val mobile = binding.etPhone.text.toString()
        // An empty phone field shows a dialog and sends no request, for both the send and the
        // register paths.
        if (mobile.isEmpty()) {
            ConfirmDialog.getInstance()
                .show(this, "휴대폰 번호를 입력해 주세요.")
            return
        }
        sendAuthRequest(mobile, if (isRequestValid) binding.etValid.text.toString() else "")
    }

    private fun sendAuthRequest(mobile: String, validNumber: String) {
        // Only the phone number goes through formatPhoneNumber; the name is read again from the
        // field, untrimmed.
        val phoneNumber = AppUtils.formatPhoneNumber(mobile)
        viewModel.requestSMSAuth(phoneNumber, validNumber, binding.etName.text.toString())
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported. The order is email,
     * password length (8 to 20 inclusive), confirmation length, match, character rule, name,
     * phone, code and required terms. Terms 4 and 5 are optional.
     */
    private fun validateInputs(): Boolean {
        val email = binding.etEmail.text.toString()
        if (email.isEmpty()) {
            ConfirmDialog.getInstance().show(this, "이메일 주소를 입력해 주세요.")
            return true
        }
        // This is only a character check. For example, "a@b" fails for lacking a dot, "@x.com"
        // fails for its leading @, and "a.b@c" passes.
        if (!email.contains("@") || !email.contains(".") || email.startsWith("@")) {
            ConfirmDialog.getInstance().show(this, "올바른 이메일 주소를 입력해 주세요.")
            return true
        }

        val pwd = binding.etPwd.text.toString()
        val rePwd = binding.etRePwd.text.toString()

        if (pwd.length < 8) {
            ConfirmDialog.getInstance().show(this, "비밀번호는 8자리 이상으로 입력해 주세요.")
            return true
        } else if (pwd.length > 20) {
            ConfirmDialog.getInstance().show(this, "비밀번호는 20자리 이하로 입력해 주세요.")
            return true
        }

        if (rePwd.length < 8) {
            ConfirmDialog.getInstance().show(this, "비밀번호는 8자리 이상으로 입력해 주세요.")
            return true
        } else if (rePwd.length > 20) {
            ConfirmDialog.getInstance().show(this, "비밀번호는 20자리 이하로 입력해 주세요.")
            return true
        }

        if (pwd != rePwd) {
            ConfirmDialog.getInstance().show(this, "비밀번호가 서로 일치하지 않습니다.")
            return true
        }

        // This runs after the length checks, because the pattern's own {3,} bound would accept
        // passwords shorter than 8.
        if (isPasswordInvalid()) {
            return true
        }

        if (binding.etName.text.isEmpty()) {
            ConfirmDialog.getInstance().show(this, "이름을 입력해 주세요")
            return true
        }
        if (binding.etPhone.text.isEmpty()) {
            ConfirmDialog.getInstance().show(this, "휴대폰 번호를 입력해 주세요.")
            return true
        }
        if (binding.etValid.text.isEmpty()) {
            ConfirmDialog.getInstance().show(this, "인증 번호를 입력해 주세요")
            return true
        }

        val t1 = binding.ivTerms1.isSelected
        val t2 = binding.ivTerms2.isSelected
        val t3 = binding.ivTerms3.isSelected
        // Only terms 1 to 3 are required to register.
        if (!t1 || !t2 || !t3) {
            ConfirmDialog.getInstance().show(this, "로지아이 회원가입을 위해서는 필수 약관에 동의가 필요합니다.")
            return true
        }

        return false
    }

    private fun isPasswordInvalid(): Boolean {
        // The lookaheads require at least one digit, one ASCII letter, one of the listed symbols,
        // and no whitespace. For example, "abcd1234" fails for having no symbol, while "abcd123!"
        // passes.
        val passwordRegex = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[!@#\$%^&*()_+={}:;<>,.?/])(?=\\S+\$).{3,}\$"
        val pattern = Pattern.compile(passwordRegex)
        val matcher = pattern.matcher(binding.etPwd.text.toString())
        if (!matcher.find()) {
            ConfirmDialog.getInstance().show(this, "비밀번호는 영문자, 숫자, 특수문자 조합 8~20자리로 입력해 주세요.")
            return true
        }
        return false
    }

    // ─── ViewModel 구독 ───

    private fun observeViewModel() {
        // SMS 인증 요청 상태
        viewModel.smsAuthState.observe(this) { result ->
            handleAuthState(result)
        }

        // 회원가입 상태
        viewModel.registerState.observe(this) { result ->
            handleDialogState(result)
        }

        // Mobile Change 상태
        viewModel.mobileChangeState.observe(this) { result ->
            handleNavigationState(result)
        }
    }

    /**
     * A Success with an AUTH step unlocks code entry, and one with a VALID step continues to
     * registration. Null data or any other step is ignored, and an Error shows its message.
     */
    private fun handleAuthState(result: ApiResult<SmsAuthResult?>) {
        when (result) {
            is ApiResult.Success -> {
                val authResult = result.data
                if (authResult != null && authResult.step == SmsAuthStep.AUTH) {
                    // 인증번호 발송 완료
                    binding.btnSendAuth.isEnabled = false
                    binding.etValid.isEnabled = true
                    binding.tvReSendAuth.visibility = View.VISIBLE
                    var resultMessage: String? = authResult.value
                    if (resultMessage.isNullOrEmpty()) {
                        resultMessage = "인증번호가 발송되었습니다."
                    }
                    // Literal backslash-n sequences in the returned text are turned into real line
                    // breaks before the text is shown.
                    resultMessage = resultMessage.replace("\\n", "\n")
                    ConfirmDialog.getInstance().show(this, resultMessage)
                    binding.etValid.requestFocus()
                } else if (authResult != null && authResult.step == SmsAuthStep.VALID) {
                    // 인증 확인 완료 → 회원가입 진행
                    prefs.number = AppUtils.formatPhoneNumber(authResult.value)
                    prefs.putString("_EMAIL", this.email);
                    prefs.putString("_PASSWD", this.password);
                    prefs.setUserName(this.userName);

                    // Any stored value triggers a mobile-change request. The key is cleared first,
                    // so a later VALID result does not request it again.
                    val mobileChange = prefs.getString("MOBILE_CHANGE")
                    if (mobileChange != "") {
                        prefs.putString("MOBILE_CHANGE", "")
                        AnalyticsHelper.logEvent("logii_ga_request_mobile_change")
                        viewModel.requestUserMobileChange()
                    }
                    // Registration proceeds whether or not the mobile-change request was made.
                    registerUser()
                }
            }
            is ApiResult.Error -> {
                ConfirmDialog.getInstance().show(this, result.message)
            }
            else -> {}
        }
    }

    private fun registerUser() {
        // The fields are read again here rather than taken from the snapshots. The formatted phone
        // is passed twice, and the optional terms 2 to 5 become "1" or "0". Term 1 is not sent.
        val phone = AppUtils.formatPhoneNumber(binding.etPhone.text.toString())
        val email = binding.etEmail.text.toString()
        val password = binding.etPwd.text.toString()
        val userName = binding.etName.text.toString()
        val allow2 = if (binding.ivTerms2.isSelected) "1" else "0"
        val allow3 = if (binding.ivTerms3.isSelected) "1" else "0"
        val allow4 = if (binding.ivTerms4.isSelected) "1" else "0"
        val allow5 = if (binding.ivTerms5.isSelected) "1" else "0"

        viewModel.requestRegister(
            email,
            password,
            userName,
            phone,
            allow2,
            allow3,
            allow4,
            allow5,
            phone,
        ) {
            // 회원가입 성공 후 로컬 저장
            completeRegistration(phone)
        }
    }

    /**
     * Saves the login from the current fields and clears the temporary _EMAIL and _PASSWD keys.
     * The password hash is stored before finish() closes the screen.
     */
    private fun completeRegistration(phone: String) {
        prefs.number = phone
        prefs.setUserAuth(true)
        prefs.saveLogin(binding.etEmail.text.toString(), binding.etPwd.text.toString())
        prefs.putString("_EMAIL", "")
        prefs.putString("_PASSWD", "")
        savePasswordHash()
        finish()
    }

    /**
     * Returns without storing anything when the password is empty. Otherwise it wraps the password
     * in fixed text, hashes it and strips newlines from the Base64 result. If either exception is
     * thrown, hash keeps its initial value, and that value is still stored.
     */
    private fun savePasswordHash() {
        var hash = ""
        val password = binding.etPwd.text.toString()
        if (password.isNotEmpty()) {
            try {
                hash = AppUtils.sha256Base64("@!PAR${password}CEL$#")
                hash = hash.replace("\n", "")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            prefs.setLoginPwdEnc(hash)
        }
    }

    /**
     * A ShowDialog result shows a dialog whose confirm button runs the result's action, and its
     * cancelable flag controls dismissal. An Error result shows a plain message.
     */
    private fun handleDialogState(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.ShowDialog -> {
                ConfirmDialog.getInstance().show(
                    this,
                    result.message,
                    onConfirmClickListener = View.OnClickListener { view -> onDialogAction(result, view) },
                    styleId = R.style.FullHeightDialog,
                    cancelable = result.cancelable,
                )
            }
            is ApiResult.Error -> {
                ConfirmDialog.getInstance().show(this, result.message)
            }
            else -> {}
        }
    }

    /**
     * The cast holds because this is only wired as the confirm listener inside the ShowDialog
     * branch.
     */
    private fun onDialogAction(result: ApiResult<Any?>, view: View?) {
        (result as ApiResult.ShowDialog).action.invoke()
    }

    /**
     * Reacts to the mobile-change request: an Error shows its message, and a Success writes the
     * current userAuth value back through setUserAuth.
     */
    private fun handleNavigationState(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.Success<*> -> {
                prefs.setUserAuth(prefs.userAuth)
            }
            is ApiResult.Error -> {
                ConfirmDialog.getInstance().show(this, result.message)
            }
            else -> {}
        }
    }
}
