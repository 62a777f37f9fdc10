/*
 * Loads the temperature sensors of the server cabinet and of every cabinet in the attached-cabinet
 * reply through a chain of SIP requests. It shows them in a table with one row per sensor and lets
 * the user switch the fail action of the server cabinet's sensors between continue and shutdown.
 * getInputRequestData starts the chain, and each reply handled in OnComponentReplyData fills the
 * Cabinets map and appends follow-up requests for model, sensor count and per-sensor purpose,
 * designation and behaviour. SensorTableModel flattens the map, sorted by cabinet id, into rows.
 * The cell editor and the combobox below the table both write into the same TemperatureSensorData
 * objects, and loadedValues keeps a per-row snapshot that isDataModified and getModifiedStoreData
 * compare against.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.beans.svsimpletable.SVSimpleTable;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SIP;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
* Configuration panel for SCU Automatic Server Restart temperature sensor response
*
*/
public class ScuPageAsrTemperatures extends CmPageBase {
				private static final long serialVersionUID = 1L;
				/** Cabinet id of SCU */
				private int ServerCabinetNr = 0;

				/**
				 * Behaviour of each table row as it was after the last load, save or store build,
				 * indexed by row number. Entries are Integer values, so a row with no sensor
				 * object keeps a null entry after setSize.
				 */
				private Vector<Integer> loadedValues = new Vector<Integer>();
				/**
				* Hash map of all known cabinets. Key is the cabinet id, value is a
				* CabinetData element
				*/
				private HashMap<Integer, CabinetData> Cabinets = new HashMap<Integer, CabinetData>();
				/** Column index: cabinet ID / model name */
				private static final int COLUMN_CABINET = 0;
				/** Column index: Sensor designation */
				private static final int COLUMN_SENSOR_DESIGNATION = 1;
				/** Column index: Sensor purpose */
				private static final int COLUMN_SENSOR_PURPOSE = 2;
				/** Column index: Fail action of sensor */
				private static final int COLUMN_SENSOR_SHUTDOWN_ACTION = 3;
				/** Column names */
				private String columns[];
				/**
				 * Common fail reaction for all editable rows: index 0 is continue, index 1 is
				 * shutdown, and index -1 (no selection) shows that the rows differ.
				 */
				private SVComboBox cbbFailReaction;
				private SVPanel jPanel1;
				private JScrollPane jScrollPane1;
				private SVLabel lblFailReaction;
				/**
				 * Its model is replaced by a SensorTableModel in initPage, and the page methods
				 * cast getModel() to that class, so initPage must run before they do.
				 */
				private SVSimpleTable tableSensors;

				/**
				* Table model containing all temperature values to be displayed
				*/
				private class SensorTableModel extends AbstractTableModel {
							private static final long serialVersionUID = 1L;

							@Override
							public int getColumnCount() {
										// columns is filled in initPage before this model is
										// created, so it is never null while the model is in use.
										return columns.length;
							}

							@Override
							public String getColumnName(int column) {
										return columns[column];
							}

							@Override
							public Class getColumnClass(int column) {
										Class c;
										switch (column) {
										case COLUMN_CABINET:
													c = String.class;
													break;
										case COLUMN_SENSOR_DESIGNATION:
													// Fall through
										case COLUMN_SENSOR_PURPOSE:
													c = String.class;
													break;
										case COLUMN_SENSOR_SHUTDOWN_ACTION:
													c = SVComboBox.class;
													break;
										default:
													c = String.class;
													break;
										}
										return c;
							}

							@Override
							public int getRowCount() {
										// Sums the sensor lists of all cabinets; a cabinet whose
										// sensor-count reply has not arrived adds 0. For example,
										// cabinets with 3 and 2 sensors give 5 rows.
										int rowCount = 0;
										for (Map.Entry entry : Cabinets.entrySet()) {
													CabinetData thisCabinet = (CabinetData) entry.getValue();
													rowCount += thisCabinet.getNumberSensors();
										}
										return rowCount;
							}

							@Override
							public boolean isCellEditable(int rowIndex, int columnIndex) {
										// Only the fail action cell of a server-cabinet row is
										// editable, and only when its behaviour is not -1.
										// cbbFailReactionActionPerformed uses the same test to
										// choose which rows the common combobox may change.
										boolean isEditable = false;
										if (COLUMN_SENSOR_SHUTDOWN_ACTION == columnIndex) {
													CabinetData cabinetData = getCabinetObject(rowIndex);
													if (cabinetData != null && cabinetData.CabinetId == ServerCabinetNr) {
																// Only edit values of SCU sensors
																TemperatureSensorData sensorData = getSensorObject(rowIndex);
																if (sensorData != null && sensorData.getBehaviour() != -1) {
																			// Only allow editing of sensors which state can be changed
																			isEditable = true;
																}
													}
										}
										return isEditable;
							}

							/**
							 * Walks the cabinets in ascending id order, adding up their sensor
							 * counts until the running total passes rowIndex, then takes the
							 * sensor at the offset inside that cabinet. With cabinet 0 holding 3
							 * sensors and cabinet 2 holding 2, rowIndex 4 fails the test for
							 * cabinet 0 (0+3 > 4 is false), sets rowCount to 3, then passes for
							 * cabinet 2 (3+2 > 4) and returns its sensor 1. A rowIndex at or
							 * beyond the total returns null.
							 */
							private TemperatureSensorData getSensorObject(int rowIndex) {
										TemperatureSensorData sensorData = null;

										// Sort by cabinet id
										Map sortedMap = new TreeMap(Cabinets);
										Iterator it = sortedMap.entrySet().iterator();
										int rowCount = 0;
										while (it.hasNext()) {
													// Get values of current cabinet
													Map.Entry entry = (Map.Entry) it.next();
													CabinetData thisCabinet = (CabinetData) entry.getValue();
													// Check if the sensor belongs to current cabinet
													if ((rowCount + thisCabinet.getNumberSensors()) > rowIndex) {
																sensorData = thisCabinet.getSensor(rowIndex - rowCount);
																break;
													}
													rowCount += thisCabinet.getNumberSensors();
										}
										return sensorData;
							}

							/**
							 * Uses the same walk as getSensorObject and must stay in step with it,
							 * so that the cabinet and the sensor returned for one row index belong
							 * together. An index past the last row returns null.
							 */
							private CabinetData getCabinetObject(int rowIndex) {
										CabinetData cabinetData = null;
										// Sort by cabinet id
										Map sortedMap = new TreeMap(Cabinets);
										Iterator it = sortedMap.entrySet().iterator();
										int rowCount = 0;
										while (it.hasNext()) {
													// Get values of current cabinet
													Map.Entry entry = (Map.Entry) it.next();
													CabinetData thisCabinet = (CabinetData) entry.getValue();
													// Check if the sensor belongs to current cabinet
													if ((rowCount + thisCabinet.getNumberSensors()) > rowIndex) {
																cabinetData = thisCabinet;
																break;
													}
													rowCount += thisCabinet.getNumberSensors();
										}
										return cabinetData;
							}

							@Override
							public Object getValueAt(int rowIndex, int columnIndex) {
										Object result = null;
										switch (columnIndex) {
										case COLUMN_CABINET: {
													CabinetData cabinetData = getCabinetObject(rowIndex);
													if (cabinetData != null) {
																// Model name and cabinet id
																result = String.format("%s (#%d)",
																			cabinetData.Model,
																			cabinetData.getCabinetId());
													}
													break;
										}
										case COLUMN_SENSOR_DESIGNATION: {
													// Sensor designation
													TemperatureSensorData sensorData = getSensorObject(rowIndex);
													if (sensorData != null) {
																result = sensorData.getDesignation();
													}
													break;
										}
										case COLUMN_SENSOR_PURPOSE: {
													// Sensor purpose
													TemperatureSensorData sensorData = getSensorObject(rowIndex);
													if (sensorData != null) {
																// Purpose codes 0x00 to 0x05 map to localized names;
																// any other code is shown raw, so 7 becomes "Type
																// 7".
																switch (sensorData.getPurpose()) {
																case 0x00:
																			// 0x00 = Unknown
																			result = ResourceStrings.getString("SensorPurpose_Unknown");
																			break;
																case 0x01:
																			// 0x01 = CPU
																			result = ResourceStrings.getString("SensorPurpose_Cpu");
																			break;
																case 0x02:
																			// 0x02 = Ambient
																			result = ResourceStrings.getString("SensorPurpose_Ambient");
																			break;
																case 0x03:
																			// 0x03 = Inhouse
																			result = ResourceStrings.getString("SensorPurpose_Inhouse");
																			break;
																case 0x04:
																			// 0x04 = I/O Board
																			result = ResourceStrings.getString("SensorPurpose_IoBoard");
																			break;
																case 0x05:
																			// 0x05 = Power plane
																			result = ResourceStrings.getString("SensorPurpose_PowerPlane");
																			break;
																default:
																			result = "Type " + sensorData.getPurpose();
																			break;
																}
													}
													break;
										}
										case COLUMN_SENSOR_SHUTDOWN_ACTION: {
													// Combobox with available actions
													CabinetData cabinetData = getCabinetObject(rowIndex);
													// Rows of other cabinets return null here, so their
													// fail action cell stays empty. For server rows,
													// behaviour 0x00 shows continue and any other value,
													// including -1, shows shutdown.
													if (cabinetData != null && cabinetData.CabinetId == ServerCabinetNr) {
																// Only show values of SCU sensors
																TemperatureSensorData sensorData = getSensorObject(rowIndex);
																if (sensorData != null) {
																			if (0x00 == sensorData.getBehaviour()) {
																						result = ResourceStrings.getString("PageCommonFanConfig_ActionContinue");
																			} else {
																						result = ResourceStrings.getString("PageCommonFanConfig_ActionShutdown");
																			}
																}
													}
													break;
										}
										}
										return result;
							}

							@Override
							public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
										if (COLUMN_SENSOR_SHUTDOWN_ACTION == columnIndex) {
													// Save the value set by editor (might be discarded)
													TemperatureSensorData sensorData = getSensorObject(rowIndex);
													if (sensorData != null) {
																SVComboBoxCellEditor cellEditor = (SVComboBoxCellEditor)tableSensors.getCellEditor(
																			rowIndex,
																			COLUMN_SENSOR_SHUTDOWN_ACTION);
																if (cellEditor != null) {
																			SVComboBox comboBox = (SVComboBox)cellEditor.getComponent();
																			// 0x00 = do not shutdown server, else shutdown
																			sensorData.setBehaviour((0 == comboBox
																						.getSelectedIndex()) ? 0x00 : 0x01);
																			// Update the combobox below the table
																			updateComboboxSelection();
																}
													}

										}
							}
				}

				/**
				* Data class for a single temperature sensor
				*/
				public class TemperatureSensorData {
							/**
							 * index is the sensor's position within its cabinet and is used as the
							 * object id in the per-sensor requests and in the store request.
							 */
							TemperatureSensorData(int index) {
										this.Index = index;
							}

							int getIndex() {
										return this.Index;
							}

							/** Sensor action when temperature threshold is exceeded */
							int getBehaviour() {
										return this.Behaviour;
							}

							/** Sensor action when temperature threshold is exceeded */
							void setBehaviour(int behaviour) {
										// 0x00 means continue and 0x01 means shutdown, as written
										// by the editors. A value of -1 marks the sensor as not
										// editable in isCellEditable.
										this.Behaviour = behaviour;
							}

							/** Purpose / location of the sensor */
							int getPurpose() {
										return this.Purpose;
							}

							/** Purpose / location of the sensor */
							void setPurpose(int purpose) {
										this.Purpose = purpose;
							}

							/** Designation of the sensor */
							String getDesignation() {
										return this.Designation;
							}

							/** Designation of the sensor */
							void setDesignation(String designation) {
										this.Designation = designation;
							}

							/** Delay value */
							int getDelay() {
										return this.Delay;
							}

							/** Delay value */
							void setDelay(int delay) {
										this.Delay = delay;
							}

							/** Sensor index within its cabinet */
							int Index;
							/** Sensor action when temperature threshold is exceeded */
							private int Behaviour = 0x00;
							/** Purpose / location of the sensor */
							private int Purpose = 0x00;
							/** Delay value */
							private int Delay = 90;
							/** Designation of the sensor */
							private String Designation;
				}

				/**
				* Data class for a cabinet
				*/
				public class CabinetData {

							/**
							 * Sensors are added only through setNumberSensors after the
							 * sensor-count reply. Until then getNumberSensors is 0 and the cabinet
							 * adds no rows.
							 */
							CabinetData(int CabinetId) {
										this.CabinetId = CabinetId;
							}

							/** Model of the cabinet */
							String getModel() {
										return this.Model;
							}

							/** Model of the cabinet */
							void setModel(String model) {
										this.Model = model;
							}

							/** Cabinet identifier */
							int getCabinetId() {
										return this.CabinetId;
							}

							/** Number of sensors of this cabinet */
							int getNumberSensors() {
										return this.Data.size();
							}

							/** Create the given number of sensors for this cabinet. */
							void setNumberSensors(int number) {
										// Each new sensor gets its own loop index, so its Index
										// equals its position in Data; the per-sensor replies rely
										// on this, because they look sensors up by ObjectId
										// through getSensor.
										for (int i = 0; i < number; i++) {
													// Create a new SensorData object for each index, indices are
													// zero-based
													this.Data.add(i, new TemperatureSensorData(i));
										}
							}

							/** Get an SensorData by index */
							TemperatureSensorData getSensor(int sensorIndex) {
										// Vector.get throws for an index outside 0 to size-1, so
										// callers must pass an index below getNumberSensors.
										return this.Data.get(sensorIndex);
							}

							/** Cabinet id */
							int CabinetId;
							/** Model of the cabinet */
							String Model;
							/** Data of all temperature sensors of this cabinet */
							private Vector<TemperatureSensorData> Data = new Vector<TemperatureSensorData>();
				}

				public ScuPageAsrTemperatures() {
							// Only builds the Swing components; columns, the table model and the
							// combobox items come from initPage.
							this.initComponents();
				}

				@Override
				public boolean initPage() {
							// Prepare the column names
							columns = new String[] {
										ResourceStrings.getString("PageAsrTemperatures_Column_CabinetId"),
										ResourceStrings.getString("PageAsrTemperatures_Column_Name"),
										ResourceStrings.getString("PageAsrTemperatures_Column_Purpose"),
										ResourceStrings.getString("PageAsrTemperatures_Column_FailAction") };

							// Assign the table model
							tableSensors.setModel(new SensorTableModel());

							// Assign the renderer and editor of the combobox cells
							String cbStrings[] = {
										ResourceStrings.getString("PageCommonFanConfig_ActionContinue"),
										ResourceStrings.getString("PageCommonFanConfig_ActionShutdown") };
							// The renderer and editor are attached on the column model after
							// setModel, so they sit on the column built for the new model. Both
							// list continue before shutdown, which is why index 0 means 0x00 and
							// index 1 means 0x01 in setValueAt.
							tableSensors.getColumnModel().getColumn(COLUMN_SENSOR_SHUTDOWN_ACTION).setCellRenderer(new SVComboBoxTableCellRenderer(
										cbStrings));
							tableSensors.getColumnModel().getColumn(COLUMN_SENSOR_SHUTDOWN_ACTION).setCellEditor(new SVComboBoxCellEditor(
										cbStrings));
							// Disable the "table settings" gear symbol
							tableSensors.setColumnControlVisible(false);
							// Update rendering which has changed after adding a new table model
							tableSensors.updateUI();

							// Uses the same two entries in the same order as the cell combo, so
							// cbbFailReactionActionPerformed and updateComboboxSelection can map
							// indices 0 and 1 directly to behaviours 0x00 and 0x01.
							cbbFailReaction.setModel(new DefaultComboBoxModel(new String[] { ResourceStrings.getString(
										"PageCommonFanConfig_ActionContinue"),
										ResourceStrings.getString("PageCommonFanConfig_ActionShutdown") }));
							cbbFailReaction.setSelectedIndex(0);

							return true;
				}

				@Override
				public Vector<SIP> getInputRequestData() {
							// Create initial list of SIPs to read
							loadedValues.clear();
							// Clearing loadedValues first makes sure the baseline is rebuilt from
							// fresh data when onLoadPageFinished runs. Only two requests start the
							// load; every other request is appended by OnComponentReplyData as
							// replies come in.
							Vector<SIP> requestSips = new Vector<SIP>();
							// Request SCU cabinet number
							requestSips.add(new SIP(57860));
							// Get the list of all attached cabinets
							requestSips.add(new SIP(544));
							return requestSips;
				}

				@Override
				protected boolean OnComponentReplyData(SIP ReplyData,
							Vector<SIP> requestSips) {
							// Returns true for every successful reply except 57345 with an
							// extension other than 115, and for a failed 57860. Other failed
							// replies return false. Successful replies may append follow-up
							// requests to requestSips.
							boolean replyHandled = false;
							if (ReplyData.Success()) {
										replyHandled = true;
										switch (ReplyData.OpCode()) {
										case 544:
														// slotIds = cabinet IDs
													if (ReplyData.HasData() && ReplyData.Length() >= 2) {
																// For each cabinet, request additional information
																int CabinetId[] = SIP.WordDataStreamToIntArray(ReplyData
																			.DataStream());
																for (int i = 0; i < CabinetId.length; i++) {
																			// Prepare the cabinet data structure
																			Cabinets.put(CabinetId[i], new CabinetData(
																						CabinetId[i]));
																			// Get model
																			requestSips.add(new SIP(
																						3072,
																						1544,
																						0,
																						CabinetId[i]));
																			// Get number of temperature sensors
																			// On a next step, each sensor will be updated
																			requestSips.add(new SIP(
																						1024,
																						0,
																						0,
																						CabinetId[i]));
																}
													}
													break;
										case 1024:
													// Get number of sensors in the cabinet
													if (ReplyData.HasData()) {
																CabinetData cabData = Cabinets.get(ReplyData.CabinetNr());
																if (cabData != null) {
																			// Prepare the list of sensors
																			cabData.setNumberSensors(ReplyData.DataValue());
																}
																for (int i = 0; i < ReplyData.DataValue(); i++) {
																			// Fetch additional information for each sensor
																			requestSips.add(new SIP(
																						1027,
																						0,
																						i,
																						ReplyData.CabinetNr()));
																			requestSips.add(new SIP(
																						1028,
																						0,
																						i,
																						ReplyData.CabinetNr()));
																			requestSips.add(new SIP(
																						57345,
																						115,
																						i,
																						ReplyData.CabinetNr()));
																}
													}
													break;
										case 57860:
													// SCU cabinet ID
													if (ReplyData.HasData()) {
																// Creates the server cabinet's entry and queues its
																// model and sensor-count requests. Like the store
																// requests for this cabinet, these requests are
																// built without a cabinet number.
																ServerCabinetNr = ReplyData.DataValue();

																// Initialize new cabinet data
																Cabinets.put(ServerCabinetNr,
																			new CabinetData(ServerCabinetNr));
																// Get model of the SCU
																requestSips.add(new SIP(
																			3072,
																			1544));
																// Get number of temperature sensors
																// On a next step, each sensor will be updated
																requestSips.add(new SIP(
																			1024));
													}
													break;
										case 3072: {
													switch (ReplyData.OpCodeExt()) {
													case 1544: {
																	// Model of the cabinet
																	CabinetData cabData = Cabinets.get(ReplyData.CabinetNr());
																	if (cabData != null) {
																				// Surrounding whitespace is trimmed, and a model
																				// that is blank afterwards is replaced by the
																				// localized unknown-model text.
																				String model = ReplyData.DataString().trim();
																				if (model.isEmpty()) {
																							model = ResourceStrings.getString(
																										"PageCommonUps_UnknownModel");
																				}
																				cabData.setModel(model);
																	}
																	break;
													}
													default:
																break;
													}
													break;
										}
										case 1027:
													// Purpose (type / location) for a single temperature sensor
													if (ReplyData.HasData()) {
																CabinetData cabData = Cabinets.get(ReplyData.CabinetNr());
																if (cabData != null) {
																			// The sensor is found by the reply's object id,
																			// which is the index sent in the request queued by
																			// the 1024 handler.
																			TemperatureSensorData data = cabData.getSensor(
																						ReplyData.ObjectId());
																			if (data != null) {
																						data.setPurpose(ReplyData.DataValue());
																			}
																}
													}
													break;
										case 1028:
													// Designation for a single temperature sensors
													if (ReplyData.HasData()) {
																CabinetData cabData = Cabinets.get(ReplyData.CabinetNr());
																if (cabData != null) {
																			TemperatureSensorData data = cabData.getSensor(
																						ReplyData.ObjectId());
																			if (data != null) {
																						// The designation string is stored as received,
																						// without the trimming applied to model names.
																						data.setDesignation(ReplyData.DataString());
																			}
																}
													}
													break;
										case 57345: {
													switch (ReplyData.OpCodeExt()) {
													case 115: {
																// Fail actions
																CabinetData cabData = Cabinets.get(ReplyData.CabinetNr());
																if (cabData != null) {
																			TemperatureSensorData data = cabData.getSensor(
																						ReplyData.ObjectId());
																			if (data != null) {
																						// The raw value becomes the behaviour, so a sensor
																						// whose reply holds -1 is later treated as not
																						// editable.
																						data.setBehaviour(ReplyData.DataValue());
																			}
																}
																break;
													}
													default:
																// Unknown extension, not handled here
																replyHandled = false;
																break;
													}
													break;
										}

										default:
													// Ignore
													break;
										}
							} else {
										// Failed request
										replyHandled = true;
										switch (ReplyData.OpCode()) {
										case 57860:
													// No SCU cabinet detected: request the fail behaviour for all
													// listed sensors
													SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
													if (tableModel != null) {
																for (int i = 0; i < tableSensors.getRowCount(); i++) {
																			CabinetData cabinetData = tableModel.getCabinetObject(i);
																			if (cabinetData!=null) {
																						requestSips.add(new SIP(
																									57345,
																									115,
																									tableModel.getSensorObject(i).getIndex(),
																									cabinetData.CabinetId));
																			}
																}
													}
													break;
										default:
													replyHandled = false;
													break;
										}
							}
							return replyHandled;
				}

				@Override
				public void onLoadPageFinished(Vector<SIP> Request) {
							// The order matters: first the loaded behaviours become the comparison
							// baseline, then the common combobox is synced, then the table is told
							// to re-query its row count and cells, and packAll sizes the columns
							// to the new content.
							updateInitialData();
							updateComboboxSelection();
							SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
							if (tableModel != null) {
										tableModel.fireTableDataChanged();
							}
							// Update column width after table change
							tableSensors.packAll();
				}

				@Override
				public void onSavePageFinished(Vector Request) {
							// The values just written become the baseline, so isDataModified
							// reports false until the user changes something again.
							updateInitialData();
				}

				@Override
				public Vector<SIP> getModifiedStoreData(boolean modifiedOnly) {
							// Builds one 57346/115 request per row, up to the smaller of the
							// baseline size and the row count. Each request carries the sensor
							// index and the behaviour as a data byte, and a cabinet number only
							// for cabinets other than the server cabinet. With modifiedOnly, only
							// rows that differ from the baseline are included: behaviours [0,1,0]
							// against baseline [0,0,0] give a single request for row 1.
							Vector<SIP> storeSips = new Vector<SIP>();
							SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
							if (tableModel != null) {
										for (int i = 0; i < loadedValues.size() && i < tableSensors.getRowCount(); i++) {
													TemperatureSensorData sensorData = tableModel.getSensorObject(i);
													CabinetData cabinetData = tableModel.getCabinetObject(i);
													if (sensorData != null && cabinetData != null) {
																SIP Sip = new SIP(
																			57346,
																			115,
																			sensorData.getIndex());

																if (cabinetData.CabinetId != ServerCabinetNr) {
																			Sip.SetCabinetNr(cabinetData.CabinetId);
																}
																Sip.SetDataByte(sensorData.getBehaviour());
																if (modifiedOnly) {
																			// The Integer from loadedValues is unboxed, so the
																			// values are compared by number and not by
																			// reference.
																			if (loadedValues.get(i) != sensorData.getBehaviour()) {
																						storeSips.add(Sip);
																			}
																} else {
																			storeSips.add(Sip);
																}
													}
										}
							}

							// Update the selected data as new base
							updateInitialData();
							return storeSips;
				}

				@Override
				public boolean isDataModified() {
							// Stops at the first row whose behaviour differs from the baseline.
							// Rows beyond the baseline's length are not compared.
							boolean isModified = false;
							SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
							if (tableModel != null) {
										for (int i = 0; !isModified && i < loadedValues.size() && i < tableSensors.getRowCount(); i++) {
													TemperatureSensorData sensorData = tableModel.getSensorObject(i);
													if (sensorData != null && sensorData.getBehaviour() != loadedValues.get(i)) {
																isModified = true;
													}
										}
							}
							return isModified;
				}

				private void updateInitialData() {
							SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
							if (tableModel != null) {
										// Save currently selected temperature sensor points as new startup data - used for
										// later comparison
										loadedValues.setSize(tableModel.getRowCount());
										for (int i = 0; i < tableModel.getRowCount(); i++) {
													TemperatureSensorData sensorData = tableModel.getSensorObject(i);
													if (sensorData != null) {
																loadedValues.set(i, sensorData.getBehaviour());
													}
										}
							}
				}

				/**
				* Update the panel combobox selection to reflect the state of the
				* temperature sensor table gui
				*/
				private void updateComboboxSelection() {
							SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
							if (tableModel != null) {
										// Count the sensors per behaviour; a mixed setting clears the selection
										int BehaviourContinue = 0, BehaviourShutdown = 0;

										// Every row is counted, including rows of other cabinets
										// and sensors with behaviour -1. A -1 row matches neither
										// count, so it forces the mixed state.
										for (int i = 0; i < tableModel.getRowCount(); i++) {
													TemperatureSensorData sensorData = tableModel.getSensorObject(i);
													if (0x00 == sensorData.getBehaviour()) {
																BehaviourContinue++;
													} else if (0x01 == sensorData.getBehaviour()) {
																BehaviourShutdown++;
													}
										}

										// For example, 4 rows with 3 continue and 1 shutdown
										// select -1, leaving the combobox empty. When a selection
										// change fires the action listener, indices 0 and 1 match
										// what every row already holds, and -1 is skipped by the
										// handler.
										if (BehaviourContinue == tableModel.getRowCount()) {
													cbbFailReaction.setSelectedIndex(0);
										} else if (BehaviourShutdown == tableModel.getRowCount()) {
													cbbFailReaction.setSelectedIndex(1);
										} else {
													cbbFailReaction.setSelectedIndex(-1);
										}
							}
				}

				/**
				* Creates and lays out the components of the page.
				*/
				@SuppressWarnings("unchecked")
        private void initComponents() {
                jPanel1 = new SVPanel();
                jScrollPane1 = new JScrollPane();
                tableSensors = new SVSimpleTable();
                cbbFailReaction = new SVComboBox();
                lblFailReaction = new SVLabel();

                jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageAsrTemperature_GroupSensorConfiguration")));

                // Placeholder model with four empty rows and no columns; initPage replaces it with
                // SensorTableModel.
                tableSensors.setModel(new DefaultTableModel(
																		new Object [][] {
																																		{},
																																		{},
																																		{},
																																		{}
																		},
																		new String [] {
					
																		}
                ));
                // Row selection is switched off, so clicks only start the fail-action cell editor
                // where isCellEditable allows it.
                tableSensors.setRowSelectionAllowed(false);
                tableSensors.setShowHorizontalLines(false);
                tableSensors.setVisibleRowCount(10);
                jScrollPane1.setViewportView(tableSensors);

                GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                jPanel1.setLayout(jPanel1Layout);
                jPanel1Layout.setHorizontalGroup(
                  jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                  .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
                );
                jPanel1Layout.setVerticalGroup(
                  jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                  .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE)
                );

                // Placeholder items; initPage replaces them with the continue and shutdown
                // entries.
                cbbFailReaction.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
                // Changes made by the user and by code both come through this listener into
                // cbbFailReactionActionPerformed.
                cbbFailReaction.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                  cbbFailReactionActionPerformed(evt);
                }
                });

                lblFailReaction.setHorizontalAlignment(SwingConstants.RIGHT);
                lblFailReaction.setText(ResourceStrings.getString("PageAsrTemperatures_CommonSensorFailReaction"));
                // ORs BOLD into the label's existing style, so an italic font stays italic while
                // becoming bold.
                lblFailReaction.setFont(lblFailReaction.getFont().deriveFont(lblFailReaction.getFont().getStyle() | Font.BOLD));

                GroupLayout layout = new GroupLayout(this);
                this.setLayout(layout);
                layout.setHorizontalGroup(
                  layout.createParallelGroup(GroupLayout.LEADING)
                  .add(layout.createSequentialGroup()
                  .addContainerGap()
                  .add(layout.createParallelGroup(GroupLayout.LEADING)
                  .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .add(layout.createSequentialGroup()
                  .add(lblFailReaction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.RELATED)
                  .add(cbbFailReaction, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)))
                  .addContainerGap())
                );
                layout.setVerticalGroup(
                  layout.createParallelGroup(GroupLayout.LEADING)
                  .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                  .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(layout.createParallelGroup(GroupLayout.BASELINE)
                  .add(lblFailReaction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .add(cbbFailReaction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addContainerGap())
                );
        }

				/**
				 * Writes the chosen behaviour into every row that isCellEditable allows, so other
				 * cabinets' sensors and sensors with behaviour -1 keep their values.
				 * fireTableDataChanged then makes the table re-read all cells so the fail action
				 * column shows the new state.
				 */
				private void cbbFailReactionActionPerformed(ActionEvent evt) {
							// Ignore the empty selection shown for mixed sensor settings
							if (cbbFailReaction.getSelectedIndex() != -1) {
										// Only update values which are editable
										SensorTableModel tableModel = (SensorTableModel)tableSensors.getModel();
										if (tableModel != null) {
													for (int i = 0; i < tableModel.getRowCount(); i++) {
																if (true == tableModel.isCellEditable(i,
																			COLUMN_SENSOR_SHUTDOWN_ACTION)) {
																			TemperatureSensorData sensorData = tableModel.getSensorObject(
																						i);
																			if (sensorData != null) {
																						switch (cbbFailReaction.getSelectedIndex()) {
																						case 0:
																									sensorData.setBehaviour(0x00);
																									break;
																						case 1:
																									sensorData.setBehaviour(0x01);
																									break;
																						default:
																									break;
																						}
																			}
																}
													}
													// Now synchronize the GUI
													tableModel.fireTableDataChanged();
										}
							}
				}
}
