/*
 * Shows a single-button AlertDialog telling the user the installed files are damaged and asking
 * for a reinstall from Google Play. The title, message and button text are chosen once, in the
 * constructor, from the device's configured locale, and show only reuses them, so a locale change
 * after construction is not reflected. The positive button's click goes to an
 * OpenStoreClickListener that receives this dialog object.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.Locale;

public class CorruptFileDialog {

	/**
	 * Package-private, unlike the text fields, so other classes in this package can read it.
	 */
	Context context;
	private String title;
	private String message;
	private String buttonText;

	public CorruptFileDialog(Context context) {
		this.context = context;
		initLocalizedText();
	}

	/**
	 * The context must be able to host a window, such as an Activity; an AlertDialog cannot be
	 * shown from an application context.
	 */
	public void show() {

		// A new builder per call, so each show produces a fresh dialog with the stored text.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(buttonText,
				new OpenStoreClickListener(this));
		builder.create();
		builder.show();
	}

	/**
	 * Runs an if-else chain where the first matching branch sets all three fields, so every path
	 * leaves title, message and buttonText non-null.
	 */
	private void initLocalizedText(){

		// Languages listed without a region match by language alone, so fr_FR, fr_CA and es_ES
		// get their text. Locale.equals compares language, country and variant together, so
		// Locale.ITALY and Locale.GERMANY match only it_IT and de_DE, and Locale.TAIWAN and
		// SIMPLIFIED_CHINESE match only zh_TW and zh_CN, so zh_HK falls through to English.
		Locale locale = context.getResources().getConfiguration().locale;

		if (locale.getLanguage().equals("fr")) {
			// French
			title = "Incliner";
			message = "Fichier corrompu, S'il vous plaît réinstaller le App sur Google Play.";
			buttonText = "OK";
		} else if (locale.equals(Locale.ITALY)) {
			// Italia
			title = "Consiglio";
			message = "File danneggiato, Si prega di reinstallare l'app di Google Play.";
			buttonText = "OK";
		} else if (locale.equals(Locale.GERMANY)) {
			// Germany
			title = "Tipp";
			message = "Datei beschädigt, Bitte installieren Sie die App von Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("es")) {
			// Spanish
			title = "Consejo";
			message = "Archivo dañado, por favor vuelva a instalar la App de Google Play.";
			buttonText = "OK";
		} else if (locale.equals(Locale.KOREA)) {
			// Korea
			title = "도움말";
			// Korean here, and Japanese and Thai below, are matched together with their region, so
			// ko_KR gets this text while a bare ko locale falls through to English.
			message = "파일이 손상되었습니다. Google Play에서 애플리케이션을 다시 설치하십시오.";
			buttonText = "확인";
		} else if (locale.equals(Locale.JAPAN)) {
			// Japan
			title = "ヒント";
			message = "ファイルが破損している、Google Playから再インストールしたアプリケーションをご覧ください。";
			buttonText = "OK";
		} else if (locale.equals(new Locale("th", "TH"))) {
			// TH
			title = "ปลาย";
			message = "ยื่นเสียหายกรุณาติดตั้งต่างจาก Google Play";
			buttonText = "ตกลง";
		} else if (locale.equals(Locale.TAIWAN)) {
			// TW
			title = "提示";
			message = "文件損壞，請重新從Google Play安裝應用程序";
			buttonText = "確定";
		} else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			// CN
			title = "提示";
			message = "文件损坏，请重新去Google Play下载应用";
			buttonText = "确定";
		} else if (locale.getLanguage().equals("ar")) {
			// Arabian
			title = "نصيحه";
			// Arabic, like each language checked through getLanguage, gets this text for every
			// region, for example ar_EG and ar_SA.
			message = "ملف معطوب، الرجاء إعادة تثبيت التطبيق من Google Play.";
			buttonText = "تم";
		} else if (locale.getLanguage().equals("ru")) {
			// Russian
			title = "Совет";
			message = "Файл поврежден, переустановите приложение от Google Play.";
			buttonText = "OK";
		} else if (locale.equals(new Locale("in", "ID"))) {
			// ID
			title = "Tip";
			// Locale stores Indonesian under the legacy code in, converting id to in, so this
			// matches id_ID and in_ID alike.
			message = "Berkas rusak, Silakan instal ulang App dari Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("tr")) {
			// TR
			title = "İpucu";
			message = "Dosya bozuk, Google Play'den Uygulaması yeniden yükleyin.";
			buttonText = "TAMAM";
		} else if (locale.getLanguage().equals("pt")) {
			// Portuguese
			title = "Dica";
			// Portuguese for both pt_BR and pt_PT, since only the language is compared.
			message = "Arquivo corrompido, por favor, reinstale o aplicativo do Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("el")) {
			// el, Greece
			title = "Πληροφορία";
			message = "Αρχείο κατεστραμμένο, παρακαλώ επανεγκαταστήστε το κινητό από το Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("sr")) {
			// Serbian
			title = "Савет";
			// Serbian is matched by language alone, so a Latin-script Serbian locale also gets
			// this Cyrillic text.
			message = "Филе оштећена, молимо инсталирајте апликацију са Google Play.";
			buttonText = "У реду";
		} else if (locale.getLanguage().equals("bg")) {
			// bg
			title = "Съвет";
			message = "Файл поврежден, переустановите приложение от Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("uk")) {
			// uk
			title = "Порада";
			message = "Файл пошкоджений, перевстановіть додаток від Google Play.";
			buttonText = "ОК";
		} else if (locale.getLanguage().equals("fa")) {
			// fa
			title = "راهنمایی";
			message = "فایل خراب شده، لطفا برنامه را مجددا از Google Play نصب کنید.";
			buttonText = "بله";
		} else if (locale.getLanguage().equals("nl")) {
			// nl
			title = "Tip";
			message = "Bestand werkt niet meer. Download de app opnieuw via Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("pl")) {
			// pl
			title = "Porada";
			message = "Plik uszkodzony. Przeinstaluj aplikację używając Google Play";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("sk")) {
			// sk
			title = "Tip";
			message = "Súbor poškodený, prosím opätovne nainštaluj z Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("da")) {
			// da
			title = "Tip";
			message = "Fil korrupt, venligst reinsaller app’en fra Google Play";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("hu")) {
			// hu
			title = "Tipp";
			message = "Fájlhiba, telepítsd újra a programot a Google Playről.";
			buttonText = "Oké";
		} else if (locale.getLanguage().equals("ro")) {
			// ro
			title = "Sfat";
			message = "Fișier corupt. Va rugăm reinstalați aplicația de pe Google Play.";
			buttonText = "OK";
		} else if (locale.getLanguage().equals("mk")) {
			// mk
			title = "Совет";
			// No two branches test the same language and region, so the order of the checks does
			// not change which text a locale gets.
			message = "Фајлот е неисправен , Ве молиме преинсталирајте ја апликацијата од Google play.";
			buttonText = "ОК";
		} else {
			// Default for every locale not matched above, including other regions of the languages
			// listed with a region.
			title = "Tip";
			message = "File corrupted, please reinstall the App from Google Play.";
			buttonText = "OK";
		}
	}
}
